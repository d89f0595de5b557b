package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private fun MutablePreferences.saveBooleanData(key: String, value: Boolean) {
    // Replaces any value already stored under this key name.
    this[PreferencesKeys.booleanKey(key)] = value
}

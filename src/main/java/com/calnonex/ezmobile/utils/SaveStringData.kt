package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private fun MutablePreferences.saveStringData(key: String, value: String) {
    // Replaces any earlier string stored under this key name.
    this[PreferencesKeys.stringKey(key)] = value
}

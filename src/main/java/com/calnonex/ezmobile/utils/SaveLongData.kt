package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private fun MutablePreferences.saveLongData(key: String, value: Long) {
    // Must be read back with a long key of the same name.
    this[PreferencesKeys.longKey(key)] = value
}

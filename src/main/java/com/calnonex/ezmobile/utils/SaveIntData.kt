package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private fun MutablePreferences.saveIntData(key: String, value: Int) {
    // Must be read back with an int key, not a long one.
    this[PreferencesKeys.intKey(key)] = value
}

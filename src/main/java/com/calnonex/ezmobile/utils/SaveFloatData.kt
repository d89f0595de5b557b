package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys

private fun MutablePreferences.saveFloatData(key: String, value: Float) {
    // Must be read back with a float key of the same name.
    this[PreferencesKeys.floatKey(key)] = value
}

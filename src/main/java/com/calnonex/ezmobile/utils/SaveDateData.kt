package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys
import java.util.Date

private fun MutablePreferences.saveDateData(key: String, value: Date) {
    // Stored as epoch milliseconds under a long key, e.g. Date(0) stores 0.
    this[PreferencesKeys.longKey(key)] = value.time
}

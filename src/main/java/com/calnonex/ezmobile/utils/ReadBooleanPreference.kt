package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Returns default when no Boolean has been written under this key.
 */
fun readBooleanPreference(
    preferences: Preferences,
    key: String,
    default: Boolean
) = preferences[booleanPreferencesKey(key)] ?: default

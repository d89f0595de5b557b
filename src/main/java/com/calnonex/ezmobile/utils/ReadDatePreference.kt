package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

import java.util.Date

/**
 * Stored as epoch milliseconds, e.g. 1000 gives one second after epoch.
 */
fun readDatePreference(
    preferences: Preferences,
    key: String,
    default: Date
): Date =
    preferences[longPreferencesKey(key)]?.let { Date(it) } ?: default

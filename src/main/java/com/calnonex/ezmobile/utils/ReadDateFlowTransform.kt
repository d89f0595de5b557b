package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences

import java.util.Date

/**
 * Per-emission mapping for readDateFlow; a missing key yields default.
 */
fun readDateFlowTransform(
    preferences: Preferences,
    key: String,
    default: Date
): Date =
    readDatePreference(preferences, key, default)

package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences

/**
 * Per-emission mapping for readBooleanFlow, using the same missing-key default rule.
 */
fun readBooleanFlowTransform(
    preferences: Preferences,
    key: String,
    default: Boolean
) = readBooleanPreference(preferences, key, default)

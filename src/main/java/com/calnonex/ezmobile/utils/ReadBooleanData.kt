package com.calnonex.ezmobile.utils

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Blocks for the first snapshot; read errors propagate, unlike readBooleanFlow.
 */
fun readBooleanData(key: String, default: Boolean) = runBlocking {
    readBooleanPreference(DataStoreUtils.dataStore.data.first(), key, default)
}

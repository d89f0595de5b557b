package com.calnonex.ezmobile.utils

import java.util.Date

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Blocks for the first snapshot; IOException is not caught here, unlike readDateFlow.
 */
fun readDateData(key: String, default: Date) = runBlocking {
    readDatePreference(DataStoreUtils.dataStore.data.first(), key, default)
}

package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.edit

import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until the DataStore edit has been written.
 */
fun clearSync() = runBlocking {
    DataStoreUtils.dataStore.edit { it.clearSyncEdit() }
}

package com.calnonex.ezmobile.utils

/**
 * Only forwards to DataStoreUtils.saveStringData; it suspends, so call it from a coroutine.
 */
suspend fun saveSyncStringData(key: String, value: String) {
    DataStoreUtils.saveStringData(key, value)
}

package com.calnonex.ezmobile.utils

/**
 * Only forwards to DataStoreUtils.saveLongData; it suspends, so call it from a coroutine.
 */
suspend fun saveSyncLongData(key: String, value: Long) {
    DataStoreUtils.saveLongData(key, value)
}

package com.calnonex.ezmobile.utils

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.saveSyncIntData(key: String, value: Int) {
    // Runs in the caller's coroutine and returns once the delegated save returns.
    DataStoreUtils.saveIntData(key, value)
}

package com.calnonex.ezmobile.utils

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.saveSyncFloatData(key: String, value: Float) {
    // Runs in the caller's coroutine and returns once the delegated save returns.
    DataStoreUtils.saveFloatData(key, value)
}

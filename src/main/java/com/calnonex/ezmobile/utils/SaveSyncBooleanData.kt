package com.calnonex.ezmobile.utils

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.saveSyncBooleanData(key: String, value: Boolean) {
    // Runs in the caller's coroutine and returns once the delegated save returns.
    DataStoreUtils.saveBooleanData(key, value)
}

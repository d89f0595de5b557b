package com.calnonex.ezmobile.utils

import java.util.Date
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.saveSyncDateData(key: String, value: Date) {
    // Runs in the caller's coroutine and returns once the delegated save returns.
    DataStoreUtils.saveDateData(key, value)
}

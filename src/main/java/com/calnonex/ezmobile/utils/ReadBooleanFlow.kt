package com.calnonex.ezmobile.utils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * catch sits before map so a read failure emits the default.
 */
fun readBooleanFlow(key: String, default: Boolean) =
    DataStoreUtils.dataStore.data
        .catch { emitEmptyOnIOException(it) }
        .map { readBooleanFlowTransform(it, key, default) }

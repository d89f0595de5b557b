package com.calnonex.ezmobile.utils

import java.util.Date

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * On IOException, emits default once, then the flow completes.
 */
fun readDateFlow(key: String, default: Date) =
    DataStoreUtils.dataStore.data
        .catch { emitEmptyOnIOException(it) }
        .map { readDateFlowTransform(it, key, default) }

package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

// Read failures fall back to empty preferences; other errors are rethrown.
private suspend fun FlowCollector<Preferences>.handleReadStringError(e: Throwable) {
    if (e is IOException) {
        e.printStackTrace()
        // Emitting empty preferences lets collectors keep running and read defaults instead of
        // failing.
        emit(emptyPreferences())
    } else {
        // Non-IO errors, including cancellation, propagate to the collector unchanged.
        throw e
    }
}

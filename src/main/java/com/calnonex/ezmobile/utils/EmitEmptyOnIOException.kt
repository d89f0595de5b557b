package com.calnonex.ezmobile.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an IOException into empty preferences so readers get their defaults; any other error is
 * rethrown.
 */
suspend fun FlowCollector<Preferences>.emitEmptyOnIOException(exception: Throwable) {
    if (exception is IOException) {
        exception.printStackTrace()
        emit(emptyPreferences())
    } else {
        throw exception
    }
}

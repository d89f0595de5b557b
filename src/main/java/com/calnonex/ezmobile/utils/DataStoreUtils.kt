/*
 * Wraps one app-wide Preferences DataStore behind typed string keys. init must run first, because
 * every read and save goes through the lateinit dataStore, which throws if it has not been set.
 * The read…Data functions block on the first snapshot. The …Flow functions stream changes and fall
 * back to defaults on IOException. Saves go through DataStore.edit, and the saveSync forms block
 * until the write is done. Each value type uses its own key type, so a name saved as one type must
 * be read back as that type.
 */
package com.calnonex.ezmobile.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The app's Preferences DataStore: blocking reads, suspend saves and blocking saveSync saves.
 * Dates are stored as epoch milliseconds under a long key.
 */
object DataStoreUtils {
    private const val NAME = "EZMobile"

    /**
     * Assigned only by init. It is public, so callers can also edit or collect the store directly.
     */
    lateinit var dataStore: DataStore<Preferences>
    /**
     * The file the open store writes to. init compares a new file against it to decide whether a
     * new store is needed.
     */
    private var file: File? = null
    /**
     * Runs the open store's work on the IO dispatcher. SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private var scope: CoroutineScope? = null

    /**
     * Opens the store in the app's files; a second call for the same file keeps the open store.
     */
    fun init(context: Context): DataStoreUtils {
        // preferencesDataStoreFile names the file after NAME inside the app's files directory, so
        // every context of the app resolves to the same path.
        val storeFile = context.applicationContext.preferencesDataStoreFile(NAME)
        // File equality compares paths, so repeated init calls for the same app find the same file
        // and change nothing.
        if (storeFile != file) {
            // Only one DataStore may be active per file: the old one is closed first.
            scope?.cancel()
            val newScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            // The lambda returns the file computed above, so the store and the file field always
            // point at the same path.
            dataStore = PreferenceDataStoreFactory.create(scope = newScope) { storeFile }
            scope = newScope
            file = storeFile
        }
        // Returns the object so a call can be chained straight after init.
        return this
    }

    /**
     * Takes a single snapshot and returns default for a key that was never saved. Later changes
     * are not seen by this call.
     */
    fun readStringData(key: String, default: String = ""): String = runBlocking {
        dataStore.data.first()[stringPreferencesKey(key)] ?: default
    }

    /**
     * Reads only values saved with an int key. A value saved through saveLongData under the same
     * name is a different key type.
     */
    fun readIntData(key: String, default: Int = 0): Int = runBlocking {
        dataStore.data.first()[intPreferencesKey(key)] ?: default
    }

    /**
     * Shares the long key type with the date functions, so a date saved under a name reads here as
     * epoch milliseconds. For example, Date(1000) reads as 1000.
     */
    fun readLongData(key: String, default: Long = 0L): Long = runBlocking {
        dataStore.data.first()[longPreferencesKey(key)] ?: default
    }

    /**
     * Reads only values saved through saveFloatData or a float key of the same name.
     */
    fun readFloatData(key: String, default: Float = 0f): Float = runBlocking {
        dataStore.data.first()[floatPreferencesKey(key)] ?: default
    }

    /**
     * Blocks for the first snapshot; read errors propagate, unlike readBooleanFlow.
     */
    fun readBooleanData(key: String, default: Boolean = false) = runBlocking {
        readBooleanPreference(DataStoreUtils.dataStore.data.first(), key, default)
    }

    /**
     * catch sits before map so a read failure emits the default.
     */
    fun readBooleanFlow(key: String, default: Boolean) =
        DataStoreUtils.dataStore.data
            .catch { emitEmptyOnIOException(it) }
            .map { readBooleanFlowTransform(it, key, default) }

    /**
     * Per-emission mapping for readBooleanFlow, using the same missing-key default rule.
     */
    fun readBooleanFlowTransform(
        preferences: Preferences,
        key: String,
        default: Boolean
    ) = readBooleanPreference(preferences, key, default)

    /**
     * Returns default when no Boolean has been written under this key.
     */
    fun readBooleanPreference(
        preferences: Preferences,
        key: String,
        default: Boolean
    ) = preferences[booleanPreferencesKey(key)] ?: default

    /**
     * Blocks for the first snapshot; IOException is not caught here, unlike readDateFlow.
     */
    fun readDateData(key: String, default: Date = Date(0)) = runBlocking {
        readDatePreference(DataStoreUtils.dataStore.data.first(), key, default)
    }

    /**
     * On IOException, emits default once, then the flow completes.
     */
    fun readDateFlow(key: String, default: Date) =
        DataStoreUtils.dataStore.data
            .catch { emitEmptyOnIOException(it) }
            .map { readDateFlowTransform(it, key, default) }

    /**
     * Per-emission mapping for readDateFlow; a missing key yields default.
     */
    fun readDateFlowTransform(
        preferences: Preferences,
        key: String,
        default: Date
    ): Date =
        readDatePreference(preferences, key, default)

    /**
     * Stored as epoch milliseconds, e.g. 1000 gives one second after epoch.
     */
    fun readDatePreference(
        preferences: Preferences,
        key: String,
        default: Date
    ): Date =
        preferences[longPreferencesKey(key)]?.let { Date(it) } ?: default

    /**
     * On IOException, the collector gets default once and the flow then completes. Other errors
     * reach the collector.
     */
    fun readStringFlow(key: String, default: String = "") =
        dataStore.data
            .catch { handleReadStringError(it) }
            .map { it[stringPreferencesKey(key)] ?: default }

    /**
     * Turns an IOException into empty preferences so readers get their defaults; any other error is
     * rethrown.
     */
    suspend fun FlowCollector<Preferences>.emitEmptyOnIOException(exception: Throwable) {
        // CorruptionException is also an IOException, so a corrupt store file reads as empty
        // preferences here.
        if (exception is IOException) {
            exception.printStackTrace()
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }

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

    suspend fun saveStringData(key: String, value: String) {
        // edit applies the change as one transaction and suspends until it has been written to
        // disk.
        dataStore.edit { it.saveStringData(key, value) }
    }

    suspend fun saveIntData(key: String, value: Int) {
        dataStore.edit { it.saveIntData(key, value) }
    }

    suspend fun saveLongData(key: String, value: Long) {
        dataStore.edit { it.saveLongData(key, value) }
    }

    suspend fun saveFloatData(key: String, value: Float) {
        dataStore.edit { it.saveFloatData(key, value) }
    }

    suspend fun saveBooleanData(key: String, value: Boolean) {
        dataStore.edit { it.saveBooleanData(key, value) }
    }

    suspend fun saveDateData(key: String, value: Date) {
        dataStore.edit { it.saveDateData(key, value) }
    }

    private fun MutablePreferences.saveStringData(key: String, value: String) {
        // Replaces any earlier string stored under this key name.
        this[stringPreferencesKey(key)] = value
    }

    private fun MutablePreferences.saveIntData(key: String, value: Int) {
        // Must be read back with an int key, not a long one.
        this[intPreferencesKey(key)] = value
    }

    private fun MutablePreferences.saveLongData(key: String, value: Long) {
        // Must be read back with a long key of the same name.
        this[longPreferencesKey(key)] = value
    }

    private fun MutablePreferences.saveFloatData(key: String, value: Float) {
        // Must be read back with a float key of the same name.
        this[floatPreferencesKey(key)] = value
    }

    private fun MutablePreferences.saveBooleanData(key: String, value: Boolean) {
        // Replaces any value already stored under this key name.
        this[booleanPreferencesKey(key)] = value
    }

    private fun MutablePreferences.saveDateData(key: String, value: Date) {
        // Stored as epoch milliseconds under a long key, e.g. Date(0) stores 0.
        this[longPreferencesKey(key)] = value.time
    }

    // The saveSync forms block the calling thread until the delegated save returns.
    fun saveSyncStringData(key: String, value: String) = runBlocking {
        // Returns only after the write, so a readStringData call straight after it sees the new
        // value.
        DataStoreUtils.saveStringData(key, value)
    }

    fun saveSyncIntData(key: String, value: Int) = runBlocking {
        DataStoreUtils.saveIntData(key, value)
    }

    fun saveSyncLongData(key: String, value: Long) = runBlocking {
        DataStoreUtils.saveLongData(key, value)
    }

    fun saveSyncFloatData(key: String, value: Float) = runBlocking {
        DataStoreUtils.saveFloatData(key, value)
    }

    fun saveSyncBooleanData(key: String, value: Boolean) = runBlocking {
        DataStoreUtils.saveBooleanData(key, value)
    }

    fun saveSyncDateData(key: String, value: Date) = runBlocking {
        DataStoreUtils.saveDateData(key, value)
    }

    /**
     * Blocks the calling thread until the DataStore edit has been written.
     */
    fun clearSync() {
        // runBlocking returns once the cleared preferences have been written.
        runBlocking { dataStore.edit { it.clearSyncEdit() } }
    }

    private fun MutablePreferences.clearSyncEdit() {
        // Removes every key in the store, including the one EncryptUtils keeps. An EncryptUtils
        // created afterwards makes and saves a new key, and values encrypted under the old key no
        // longer decrypt with it.
        clear()
    }
}

/*
 * Checks that the settings a login writes through AppVariables, and the AES key EncryptUtils uses,
 * survive a simulated process restart. The test logs in, records the settings and one encrypted
 * value, then calls restartApp. restartApp drops the open DataStore and reruns the application's
 * onCreate. Afterwards a fresh EncryptUtils must still decrypt the old value. restartApp has to
 * come after every write, since it discards the store those writes went through.
 */
package com.calnonex.ezmobile.infra

import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.EncryptUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** What the app keeps in its DataStore: settings and the encryption key outlive a restart. */
@RunWith(RobolectricTestRunner::class)
class StorageTest : AppTestSupport() {

    /** A new process holds no open store: drop this one's, then run the app's start-up again. */
    private fun restartApp() {
        // Reflection sets the singleton's private file field to null, so the earlier instance no
        // longer holds the store open. Without this step, the later comparison could pass on
        // values that were only ever in memory.
        DataStoreUtils::class.java.getDeclaredField("file").apply { isAccessible = true }.set(DataStoreUtils, null)
        RuntimeEnvironment.getApplication().onCreate()
    }

    @Test
    fun loginSettingsAndEncryptedValuesSurviveRestart() {
        logIn(startApp() as LoginActivity, "bob", "bob456")
        AppVariables.lastLocationTime = Date(1_736_975_130_000) // as the location service keeps it
        // What the login saved under string, int and boolean keys (Indutry=RP makes isRVRCO), and a date.
        fun settings() = listOf(AppVariables.userName, AppVariables.inspectorId, AppVariables.userCompanyId,
            AppVariables.userCountry, AppVariables.isRVRCO, AppVariables.lastLocationTime, AppVariables.autoLogin, AppVariables.baseURL)
        val saved = settings()
        // Only the first six settings are pinned to known values. autoLogin and baseURL take part
        // only in the equality check after the restart.
        assertEquals(listOf("bob", 1002, 20, "|840|", true, Date(1_736_975_130_000)), saved.take(6))
        val secret = "Lockbox 4711 & <gate>"
        val stored = EncryptUtils().encryptAES(secret)
        // The stored text must differ from the secret, otherwise the decrypt check below would
        // pass trivially.
        assertNotEquals(secret, stored)

        restartApp()

        // Read back from the file; the start-up defaults don't replace them.
        assertEquals(saved, settings())
        // The key made before the restart still opens the value; a value it did not make throws,
        // which is how the job detail keeps a plain stored value as it is.
        assertEquals(secret, EncryptUtils().decryptAES(stored))
        // "4711" was never produced by encryptAES, so decrypting it must throw rather than return
        // some text.
        assertThrows(Exception::class.java) { EncryptUtils().decryptAES("4711") }
    }
}

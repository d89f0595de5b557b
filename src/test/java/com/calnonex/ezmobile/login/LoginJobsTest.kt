/*
 * Tests the login screen against the test SyncServer: form checks, refused logins, auto login on
 * the next start, and following a sync URL the server names. It also covers switching user after a
 * failed login, the password eye and the notification permission. The top-level helpers db,
 * dialog, message and press are internal so other tests in the package can share them, and dialog
 * also asserts that the dialog is showing. Each test begins with startApp and reads results from
 * the next started activity, toasts, dialogs, AppVariables and the Room database.
 */
package com.calnonex.ezmobile.login

import android.Manifest
import android.content.pm.PackageManager
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Paths
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import syncserver.SyncServer

/** The app's database (one per test: the static instance of an earlier test is dropped first). */
internal fun db(): AppDatabase = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

/** The dialog on screen (MaterialAlertDialogBuilder gives an appcompat AlertDialog). */
internal fun dialog(): AlertDialog = (ShadowDialog.getLatestDialog() as AlertDialog).also { assertTrue(it.isShowing) }

/**
 * Reads the dialog's standard message view; the !! fails the test for a dialog without one.
 */
internal fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

internal fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    // Running the main looper after the click lets whatever the click queued, such as a follow-up
    // dialog, appear before the caller checks.
    ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppTestSupport() {

    /**
     * Reads the current text of an EditText on the login form.
     */
    private fun LoginActivity.text(id: Int) = findViewById<EditText>(id)!!.text.toString()

    /**
     * The form counts as shown when the login section is visible and the progress bar is gone.
     */
    private fun LoginActivity.formShown() =
        findViewById<View>(R.id.loginSection)!!.visibility == View.VISIBLE &&
            findViewById<View>(R.id.loginProgressBar)!!.visibility == View.GONE

    /** Logs alice in with "Keep me logged in" as given, then lets the job list download her jobs. */
    private fun aliceOnDevice(autoLogin: Boolean): JobListActivity {
        val login = startApp() as LoginActivity
        val keep = login.findViewById<CheckBox>(R.id.loginAutoLogin)!!
        waitUntil { keep.isChecked } // the empty form comes with "Keep me logged in" ticked
        keep.isChecked = autoLogin
        val list = launch<JobListActivity>(logIn(login, "alice", "alice123")!!)
        // Waits for the first downloaded job to reach the database, which shows the list's
        // download has run.
        waitUntil { db().headerDao().getHeaderByJobId(500101) != null }
        return list
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStaysOnForm() {
        val login = startApp() as LoginActivity
        login.findViewById<EditText>(R.id.loginNameEditText)!!.setText("alice")
        login.findViewById<EditText>(R.id.loginPasswordEditText)!!.setText("wrong")
        login.findViewById<View>(R.id.loginButton)!!.performClick()
        // Any toast ends the wait; its exact text is checked next.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Incorrect login or password", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertNull(nextActivity(login))
        assertTrue(login.formShown())
        // A refused login stores nothing: there is no inspector row and inspectorId is still zero.
        assertNull(db().insptrDao().getInsptr())
        assertEquals(0, AppVariables.inspectorId)
    }

    @Test
    fun emptyNameOrPasswordIsRefusedWithoutARequest() {
        // A socket listening on a free loopback port stands in as the sync URL. Any connection to
        // it would show that a request was sent.
        ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { socket ->
            AppVariables.setSyncURL("http://127.0.0.1:${socket.localPort}/")
            val login = startApp() as LoginActivity
            val app = RuntimeEnvironment.getApplication()
            for ((name, password, error) in listOf(
                Triple("", "alice123", R.string.login_name_error),
                Triple("alice", "", R.string.login_password_error)
            )) {
                login.findViewById<EditText>(R.id.loginNameEditText)!!.setText(name)
                login.findViewById<EditText>(R.id.loginPasswordEditText)!!.setText(password)
                login.findViewById<View>(R.id.loginButton)!!.performClick()
                ShadowLooper.idleMainLooper()
                // Each case must end in a dialog with its own error text, and pressing OK returns
                // to the form.
                val d = dialog()
                assertEquals(app.getString(error), d.message())
                d.press(AlertDialog.BUTTON_POSITIVE)
                assertTrue(login.formShown())
            }
            socket.soTimeout = 300
            // A connection made during either attempt would sit in the backlog and be accepted at
            // once. A 300 ms timeout means neither attempt reached the network.
            val connected = try { socket.accept().close(); true } catch (e: SocketTimeoutException) { false }
            assertFalse("a request reached the server", connected)
            assertNull(nextActivity(login))
        }
    }

    @Test
    fun autoLoginSkipsTheFormOnTheNextStart() {
        // Finishing the list leaves the stored login in place for the next start.
        aliceOnDevice(autoLogin = true).finish()
        val inspector = db().insptrDao().getInsptr()!!
        assertEquals(1001, inspector.inspectorId)
        assertEquals("alice@inspect.example", inspector.email)
        assertTrue(inspector.autoLogin)
        // The login also stored the server's options and the industry code, which is MI for this
        // user.
        assertEquals("1", db().optionDao().getOptionByCode("ByPassValidation")?.value)
        assertEquals("MI", DataStoreUtils.readStringData("Indutry"))

        val again = startApp() as LoginActivity
        var next: android.content.Intent? = null
        waitUntil { next = nextActivity(again); next != null }
        assertEquals(JobListActivity::class.java.name, next!!.component!!.className)
        // With auto login, the login screen forwards to the job list and finishes without showing
        // the form.
        assertTrue(again.isFinishing)
    }

    @Test
    fun loginSwitchesToTheSyncUrlTheServerGives() {
        // A second server whose login reply names the first one as alice's sync server.
        val data = Files.createTempDirectory("server-data")
        Files.walk(Paths.get("stubs/server-data")).forEach {
            val to = data.resolve(Paths.get("stubs/server-data").relativize(it).toString())
            // Files.walk lists a directory before its contents, so every parent exists by the time
            // a file is copied into it.
            if (Files.isDirectory(it)) Files.createDirectories(to) else Files.copy(it, to)
        }
        val users = data.resolve("users.xml")
        val target = "http://127.0.0.1:${server.port()}/"
        // Adding a syncUrl attribute to the user's entry makes this server's login reply name the
        // main test server.
        Files.writeString(users, Files.readString(users).replace("login=\"alice\"", "login=\"alice\" syncUrl=\"$target\""))
        val first = SyncServer.start(0, data.toString())
        AppVariables.setSyncURL("http://127.0.0.1:${first.port()}/")

        val login = startApp() as LoginActivity
        val next = logIn(login, "alice", "alice123")
        // The first server stops right after login, so the download awaited below can only succeed
        // through the URL it named.
        first.stop()
        assertEquals(target, AppVariables.baseURL)
        launch<JobListActivity>(next!!)
        waitUntil { db().headerDao().getHeaderByJobId(500101) != null }
    }

    @Test
    fun withoutAutoLoginTheNextStartShowsTheFormWithTheName() {
        aliceOnDevice(autoLogin = false).finish()
        val again = startApp() as LoginActivity
        waitUntil { again.text(R.id.loginNameEditText).isNotEmpty() }
        assertEquals("alice", again.text(R.id.loginNameEditText))
        assertEquals("", again.text(R.id.loginPasswordEditText))
        // Without auto login, the next start fills in only the name, leaves the password empty and
        // shows the box unticked.
        assertFalse(again.findViewById<CheckBox>(R.id.loginAutoLogin)!!.isChecked)
        assertNull(nextActivity(again))
    }

    @Test
    fun switchUserAfterAFailedLoginWipesLocalDataAndKeepsTheForm() {
        aliceOnDevice(autoLogin = false).finish()
        val login = startApp() as LoginActivity
        waitUntil { login.text(R.id.loginNameEditText).isNotEmpty() }
        login.findViewById<EditText>(R.id.loginPasswordEditText)!!.setText("wrong")
        login.findViewById<View>(R.id.loginButton)!!.performClick()
        // The failed-login dialog is awaited because the refusal arrives asynchronously.
        waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }

        val failed = dialog()
        assertEquals("Incorrect login or password", failed.message())
        // The negative button of the failed-login dialog is Switch user, and it asks for
        // confirmation before anything is wiped.
        assertEquals(login.getString(R.string.button_switch_user), failed.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        failed.press(AlertDialog.BUTTON_NEGATIVE)
        val confirm = dialog()
        assertEquals(login.getString(R.string.more_switch_message), confirm.message())
        confirm.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { db().insptrDao().getInsptr() == null }

        // The inspector and the downloaded jobs are gone and inspectorId is reset, yet the same
        // LoginActivity stays open.
        assertNull(db().headerDao().getHeaderByJobId(500101))
        assertEquals(0, AppVariables.inspectorId)
        assertFalse(login.isFinishing)
        assertTrue(login.formShown())

        // The form stays for the new user, who logs in on the same screen.
        AppVariables.setSyncURL("http://127.0.0.1:${server.port()}/")
        val next = logIn(login, "bob", "bob456")
        assertEquals(JobListActivity::class.java.name, next?.component?.className)
        // The second user's inspector id is now the stored one.
        assertEquals(1002, db().insptrDao().getInsptr()?.inspectorId)
    }

    @Test
    fun showHidePasswordTogglesTheMask() {
        val login = startApp() as LoginActivity
        val password = login.findViewById<EditText>(R.id.loginPasswordEditText)!!
        password.setText("alice123")
        val eye = login.findViewById<View>(R.id.loginPasswordVisible)!!
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        eye.performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
        // After typing the eight characters of "alice123" and revealing them, the cursor stays at
        // the end, at position 8.
        assertEquals(8, password.selectionStart)
        eye.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun notificationPermissionIsAskedAndADenialOnlyToasts() {
        val login = startApp() as LoginActivity
        // The first start requests the notification permission, and the shadow keeps the last
        // request made.
        val request = shadowOf(login).lastRequestedPermission
        assertNotNull(request)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in request.requestedPermissions)
        // The request is answered with a denial for every permission it asked for.
        login.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        ShadowLooper.idleMainLooper()
        assertEquals(login.getString(R.string.permission_notification_denied), ShadowToast.getTextOfLatestToast())
        assertTrue(login.formShown())

        // Once granted, the next start asks no more.
        shadowOf(login.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val again = launch<LoginActivity>(android.content.Intent(login, LoginActivity::class.java))
        // With the permission granted beforehand, the new LoginActivity makes no request, so the
        // shadow has none to report.
        assertNull(shadowOf(again).lastRequestedPermission)
    }
}

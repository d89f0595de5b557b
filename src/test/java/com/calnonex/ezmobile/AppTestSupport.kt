/*
 * Base class for Robolectric tests that drive the app against a local sync server. Before each
 * test it drops singletons that would outlive Robolectric's per-test application, starts the
 * server, points the app's sync and update URLs at it and records today's update check; afterwards
 * the server stops. Tests follow the app's own path (startApp, then logIn, then launch), while
 * waitUntil pumps the main looper between steps.
 */
package com.calnonex.ezmobile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import syncserver.SyncServer
import java.util.Date

/**
 * Shared set-up of the job tests: the stand-in sync server on a free port of 127.0.0.1, the app
 * pointed at it through its own setting, and the app started from MainActivity as a user starts it.
 */
abstract class AppTestSupport {

    /**
     * A new server each test; subclasses read its port and its state folder.
     */
    lateinit var server: SyncServer

    @Before
    fun startServer() {
        // The database singleton outlives Robolectric's per-test application and files: drop it.
        val db = com.calnonex.ezmobile.db.AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (db.get(null) as com.calnonex.ezmobile.db.AppDatabase?)?.close()
        // Setting the static field to null makes the next getDatabase call build a database over
        // the new test's files.
        db.set(null, null)
        // So does FileProvider's cache of its roots, which hold the per-test files folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Port 0 lets the system pick a free port, which port() then reports for both URLs.
        server = SyncServer.start(0, "stubs/server-data")
        AppVariables.setSyncURL("http://127.0.0.1:${server.port()}/")
        AppVariables.setUpdateURL("http://127.0.0.1:${server.port()}/downloads/android/update.json")
        // The job list checks for updates once a day and the server names a newer version: the
        // tests start with today's check done, so that its dialog shows only where a test asks.
        DataStoreUtils.saveSyncDateData(AppVariables.LAST_CHECK_APP_TIME, Date())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until [done] holds (background work of the view models included). */
    fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
        // Each round idles the main looper and then tests done before checking the deadline, so a
        // condition met in the last round still passes. The 20 ms sleep gives background threads
        // time to work. A timeout throws IllegalStateException.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The texts a view shows, its children's included. */
    fun texts(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /** The rows of a list as the user sees them (laid out first). */
    fun rows(activity: Activity, id: Int): List<android.view.View> {
        // Measure spec 0 is unspecified. Laying out in a 1080 by 40000 box binds every row that
        // fits, and only those rows become children.
        val rv = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(id)!!
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 40000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The first row of a list that shows [text], once it is there. */
    fun row(activity: Activity, id: Int, text: String): android.view.View {
        var row: android.view.View? = null
        // A partial match counts, because each text is searched with contains.
        waitUntil { row = rows(activity, id).firstOrNull { r -> texts(r).any { it.contains(text) } }; row != null }
        return row!!
    }

    /** The job list's row whose last line ends with the job number ("HOME - 10001"). */
    fun row(list: com.calnonex.ezmobile.ui.list.JobListActivity, jobNo: String): android.view.View? =
        rows(list, R.id.listRecyclerView)
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.jobOther)?.text?.endsWith(" - $jobNo") == true }

    /** Starts the activity an intent names, as the system would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        // setup runs create, start, post-create and resume, and makes the activity visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next activity [from] started that names a component (permission requests are skipped). */
    fun nextActivity(from: Activity): Intent? {
        while (true) {
            // Each read removes the intent from Robolectric's queue. Intents with no component are
            // dropped, and null means the queue is empty.
            val next = shadowOf(from).nextStartedActivity ?: return null
            if (next.component != null) return next
        }
    }

    /** MainActivity → LoginActivity, as the app starts. */
    fun startApp(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity must start something, or the !! throws.
        return launch(nextActivity(main)!!)
    }

    /** Types the user's login on the login screen and presses the button; returns the next screen's intent. */
    fun logIn(login: LoginActivity, user: String, password: String): Intent? {
        // The saved login (none: an empty form with "Keep me logged in" ticked) arrives first.
        runCatching { waitUntil(3000) { login.findViewById<android.widget.CheckBox>(R.id.loginAutoLogin)!!.isChecked } }
        login.findViewById<EditText>(R.id.loginNameEditText)!!.setText(user)
        login.findViewById<EditText>(R.id.loginPasswordEditText)!!.setText(password)
        login.findViewById<android.view.View>(R.id.loginButton)!!.performClick()
        var next: Intent? = null
        // The result is null when the login screen finishes without starting another screen.
        waitUntil { next = nextActivity(login); next != null || login.isFinishing }
        return next
    }
}

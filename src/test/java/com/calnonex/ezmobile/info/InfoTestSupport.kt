/*
 * A base class for tests that reach a job the way a user does: start the app, log in, wait for the
 * downloaded list, then tap a job row. openList and openJob block until their screen is ready and
 * return it, for later calls to work on. The nextForResult and nextStarted helpers consume
 * Robolectric's queue of started activities and skip entries that do not match. Dialog and header
 * helpers read what the user sees or what was stored.
 */
package com.calnonex.ezmobile.info

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.job.JobDetailViewModel
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user's way to a job: log in, let the list download, tap the job's row; and what the user sees there. */
abstract class InfoTestSupport : AppTestSupport() {

    /**
     * Both getters are evaluated on every access. The database comes from AppDatabase.getDatabase
     * for the current test application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()
    val db: AppDatabase get() = AppDatabase.getDatabase(app)

    /**
     * Logs in and waits until the downloaded list shows the row of [jobNo]. A job acceptance page
     * the list opens first (bob) is left with Back, as a user would.
     */
    fun openList(user: String, password: String, jobNo: String): JobListActivity {
        val list = launch<JobListActivity>(logIn(startApp() as LoginActivity, user, password)!!)
        // Each pass first clears any page the list opened for a result, then looks for the job's
        // row.
        waitUntil(30000) {
            val page = nextForResult(list)
            if (page != null) {
                // The acceptance page is opened and left with Back. Its result is fed to the list
                // as if the user had returned, so the list can go on to show its rows.
                val web = launch<WebViewActivity>(page.intent)
                web.onBackPressedDispatcher.onBackPressed()
                shadowOf(list).receiveResult(page.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
            }
            row(list, jobNo) != null
        }
        return list
    }

    /** The next screen [from] started for a result that [match]es (others, e.g. permission requests, are passed over). */
    fun nextForResult(
        from: android.app.Activity, match: (android.content.Intent) -> Boolean = { it.component != null }
    ): org.robolectric.shadows.ShadowActivity.IntentForResult? {
        // Each loop pass consumes one queued start, so skipped starts are lost to later callers.
        // null means the queue is empty.
        while (true) {
            val next = shadowOf(from).nextStartedActivityForResult ?: return null
            // Only starts with a request code of 0 or more that pass the filter count. By default
            // that means an explicit component.
            if (next.requestCode >= 0 && match(next.intent)) return next
        }
    }

    /** The next intent [from] started with the action [action] (others are passed over). */
    fun nextStarted(from: android.app.Activity, action: String): android.content.Intent? {
        // As with nextForResult, starts with another action are taken from the queue and
        // discarded.
        while (true) {
            val next = shadowOf(from).nextStartedActivity ?: return null
            if (next.action == action) return next
        }
    }

    /** Taps the row (or its camera icon) and opens the job screen it starts, loaded. */
    fun openJob(list: JobListActivity, jobNo: String, camera: Boolean = false): JobDetailActivity {
        row(list, jobNo)!!.findViewById<View>(if (camera) R.id.jobCamera else R.id.jobListItem)!!.performClick()
        val detail = launch<JobDetailActivity>(nextActivity(list)!!)
        // The job counts as loaded when the view model has its data and the first bottom tab is
        // enabled.
        waitUntil { vm(detail).isDataInitialized() && detail.findViewById<View>(R.id.bottom_nav)!!.let { nav -> (nav as com.google.android.material.bottomnavigation.BottomNavigationView).menu.getItem(0).isEnabled } }
        return detail
    }

    /**
     * ViewModelProvider scoped to the activity returns the view model the activity itself uses.
     */
    fun vm(detail: JobDetailActivity) = ViewModelProvider(detail)[JobDetailViewModel::class.java]

    /** Texts of the rows of a list on screen. */
    fun rowTexts(rv: RecyclerView): List<String> {
        // A measure spec of 0 is UNSPECIFIED, and the 20000-pixel height lets most rows be
        // attached at once.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // A row without the text view gives the string "null", because toString is called on a
        // nullable value.
        return (0 until rv.childCount).map { (rv.getChildAt(it).findViewById<TextView>(R.id.jobInfoItemText))?.text.toString() }
    }

    fun infoRows(detail: JobDetailActivity) = rowTexts(detail.findViewById(R.id.jobInfoRecyclerView)!!)

    /** The Info tab's toolbar menu, as the action bar shows it. */
    fun infoMenu(detail: JobDetailActivity) = detail.findViewById<Toolbar>(R.id.jobInfoToolbar)!!.menu

    /** Taps a toolbar menu item of the Info tab. */
    fun tapMenu(detail: JobDetailActivity, id: Int) {
        waitUntil { infoMenu(detail).findItem(id) != null }
        infoMenu(detail).performIdentifierAction(id, 0)
        // A wait that is satisfied at once, run after the menu action.
        waitUntil { true }
    }

    /**
     * The cast fails unless the latest dialog is an AndroidX AlertDialog.
     */
    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogTitle() = latestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** Answers the dialog on screen with its positive button. */
    fun confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Returns null when the job has no local header.
     */
    fun header(id: Int) = db.headerDao().getHeaderByJobId(id)
}

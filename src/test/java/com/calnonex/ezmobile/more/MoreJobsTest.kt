/*
 * Drives the More screen the way a user does, under Robolectric. Each test logs in from the app's
 * start and waits for the job list's first download, then opens More from the list's popup menu
 * and taps rows by their visible title. Switch state is read from the drawable resource behind
 * each row's action icon. Settings are checked twice: through DataStoreUtils, and by parsing the
 * preferences file the way a restarted app would read it. `list` and `request` are shared between
 * helpers, so jobList must run before openMore, and openMore before returnToList. That last helper
 * delivers More's result to the list by hand.
 */
package com.calnonex.ezmobile.more

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.login.db
import com.calnonex.ezmobile.login.dialog
import com.calnonex.ezmobile.login.message
import com.calnonex.ezmobile.login.press
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.ui.more.MoreActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.areSameDay
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Records what the app asks MediaStore to delete (no media provider runs under Robolectric). */
class AlbumProvider : ContentProvider() {
    /**
     * Each delete call appends its selection args in order. The tests destructure an entry as
     * folder first, then cutoff time in epoch millis, so the argument order matters.
     */
    val deletes = mutableListOf<List<String>>()
    override fun onCreate() = true
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        // `args!!` throws if a delete arrives without selection args, which fails the test instead
        // of recording an empty entry.
        deletes.add(args!!.toList())
        // Reports one row removed no matter what was asked, so the app's delete path always sees
        // success.
        return 1
    }
    /**
     * The remaining operations do nothing: queries return no cursor, inserts return no uri and
     * updates touch zero rows.
     */
    override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/**
 * The tests share `list` and `request`, so each test rebuilds them through jobList and openMore
 * before relying on them.
 */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest : AppTestSupport() {

    /**
     * The job list currently in use. jobList replaces it, and openMore and returnToList both act
     * on whichever one it holds.
     */
    private lateinit var list: JobListActivity
    /**
     * The start request that opened More. returnToList replays this intent together with More's
     * result.
     */
    private lateinit var request: ShadowActivity.IntentForResult

    /** Logs alice in from the app's start (or lets auto-login do it) and waits for her jobs. */
    private fun jobList(autoLogin: Boolean = false): JobListActivity {
        // A previous job list may still have queued starts. Draining them keeps a stale intent
        // from being taken for one this login produces.
        if (::list.isInitialized) while (nextActivity(list) != null) continue // started earlier, not by this start
        val login = startApp() as LoginActivity
        var next: Intent? = null
        // With autoLogin the login screen moves on by itself, so the helper only waits for it to
        // start something. Otherwise it waits for the checkbox to be checked, which shows the form
        // is ready, and then submits the credentials.
        if (autoLogin) waitUntil { next = nextActivity(login); next != null } else {
            waitUntil { login.findViewById<CheckBox>(R.id.loginAutoLogin)!!.isChecked } // the form is set up
            next = logIn(login, "alice", "alice123")
        }
        // `next!!` fails here if login started no activity.
        list = launch(next!!)
        // Waiting for both the stored job and the hidden progress bar keeps tests from acting
        // while the first download is still running.
        waitUntil {
            db().headerDao().getHeaderByJobId(500101) != null &&
                list.findViewById<View>(R.id.listProgressBar)!!.visibility == View.GONE
        }
        return list
    }

    /** Job list menu → More, as a user opens it. */
    private fun openMore(): MoreActivity {
        // Clicks the menu button, then calls the popup's item listener directly. Robolectric
        // creates the popup but nothing can tap its items.
        list.findViewById<View>(R.id.listMore)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_list_more))
        // Skips any other activity the list started for a result until it finds the one aimed at
        // MoreActivity.
        do request = shadowOf(list).nextStartedActivityForResult
        while (request.intent.component?.className != MoreActivity::class.java.name)
        // The list must open More with request code 1004, the code returnToList later replays the
        // result against.
        assertEquals(1004, request.requestCode)
        // Builds MoreActivity from the captured intent rather than letting the system start it.
        // The looper is then idled so its rows bind.
        val more = Robolectric.buildActivity(MoreActivity::class.java, request.intent).setup().get()
        ShadowLooper.idleMainLooper()
        return more
    }

    /**
     * Maps each attached row's title text to its row view. Rows without that title view, such as
     * section headers, are dropped, and duplicate titles keep the last row.
     */
    private fun MoreActivity.rows(id: Int = R.id.moreRecyclerView, title: Int = R.id.more_title): Map<String, View> {
        ShadowLooper.idleMainLooper()
        val rv = findViewById<RecyclerView>(id)!!
        // Lays the RecyclerView out in a 1080 by 20000 box so every row becomes a child. Without a
        // layout pass childCount is zero and no row would be found.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it)!! }
            .filter { it.findViewById<TextView>(title) != null }
            .associateBy { it.findViewById<TextView>(title)!!.text.toString() }
    }

    /**
     * Clicks the row with this title and idles the looper so any dialog or write it posts has
     * begun before the next check. Throws if no row has the title.
     */
    private fun MoreActivity.tap(title: String) {
        rows()[title]!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * A switch counts as on only when its icon was created from ic_switch_on; any other drawable
     * counts as off.
     */
    private fun MoreActivity.switchOn(title: String): Boolean {
        val icon = rows()[title]!!.findViewById<ImageView>(R.id.more_action)!!
        return shadowOf(icon.drawable).createdFromResId == R.drawable.ic_switch_on
    }

    /**
     * Settings are strings stored under MORE_TYPE_VALUE_ plus the MoreType value. These tests
     * expect "1" for on and "0" for off.
     */
    private fun setting(type: MoreType) = DataStoreUtils.readStringData("MORE_TYPE_VALUE_${type.value}")

    /** What the DataStore file holds, as a restarted app reads it. */
    private fun onDisk(key: String): String? =
        RuntimeEnvironment.getApplication().preferencesDataStoreFile("EZMobile").inputStream().use {
            // Parses the whole preferences file as a PreferenceMap, so a value only shows up here
            // once it has been written to disk. A missing key, or one holding no string, gives
            // null.
            PreferencesProto.PreferenceMap.parseFrom(it).preferencesMap[key]?.string
        }

    /** Hands MoreActivity's result to the job list, as the system does when More finishes. */
    private fun returnToList(more: MoreActivity) {
        // More must have finished first so its result code and intent are final before they are
        // delivered.
        waitUntil { more.isFinishing }
        // The job list's onActivityResult handles this just as if the system had returned from
        // More.
        shadowOf(list).receiveResult(request.intent, shadowOf(more).resultCode, shadowOf(more).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Checks the full row order, flips two switches, confirms both the live and the on-disk
     * values, then restarts through auto-login and confirms both switches read back.
     */
    @Test
    fun switchesKeepTheirValuesAfterARestart() {
        jobList()
        val more = openMore()
        // The expected list includes section headers, whose title sits in jobListTitle. The rows()
        // call is there only for its layout pass, so every child exists when the lambda reads
        // them.
        assertEquals(
            listOf("Settings", "Require validation", "Keep cancelled jobs", "Save photos to the album",
                "Delete EZMobile album backups", "Photo geocodes", "Help", "Check for updates  v1.0.12",
                "Refresh data", "More", "My account", "Clear photo album", "Log out"),
            more.rows().let { _ ->
                val rv = more.findViewById<RecyclerView>(R.id.moreRecyclerView)!!
                (0 until rv.childCount).map { i ->
                    val row = rv.getChildAt(i)!!
                    (row.findViewById<TextView>(R.id.more_title) ?: row.findViewById(R.id.jobListTitle))!!.text.toString()
                }
            })
        // Starting state: album saving off and photo geocodes on.
        assertFalse(more.switchOn("Save photos to the album"))
        assertTrue(more.switchOn("Photo geocodes"))
        more.tap("Save photos to the album")
        more.tap("Photo geocodes")
        waitUntil {
            setting(MoreType.SavaPhotoToAlbum) == "1" && setting(MoreType.PhotoGeocodes) == "0" &&
                more.switchOn("Save photos to the album") && !more.switchOn("Photo geocodes")
        }
        // Raw file keys, checked so the restart below reads the new values from disk rather than
        // from memory.
        assertEquals("1", onDisk("MORE_TYPE_VALUE_3"))
        assertEquals("0", onDisk("MORE_TYPE_VALUE_4"))

        // Finishing both screens makes the next start go through the login screen again, which
        // this time logs in on its own from the stored auto-login choice.
        more.finish(); list.finish()
        jobList(autoLogin = true)
        val again = openMore()
        assertTrue(again.switchOn("Save photos to the album"))
        assertFalse(again.switchOn("Photo geocodes"))
    }

    /**
     * Turning Require validation off, or Keep cancelled jobs on, asks for confirmation first. The
     * opposite direction applies at once, and Negative leaves the value unchanged.
     */
    @Test
    fun requireValidationAndKeepCancelledJobsAskFirst() {
        jobList()
        val more = openMore()
        more.tap("Require validation")
        val off = dialog()
        assertEquals(string(R.string.more_require_validation_on), off.message())
        off.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { setting(MoreType.RequireValidation) == "0" && !more.switchOn("Require validation") }
        assertEquals("0", onDisk("MORE_TYPE_VALUE_2"))
        // Kept so the next tap can be shown to open no dialog: the same object must still be the
        // latest one afterwards.
        val shown = ShadowDialog.getLatestDialog()
        more.tap("Require validation") // turning it on asks nothing
        waitUntil { setting(MoreType.RequireValidation) == "1" }
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        more.tap("Require validation")
        // Declining the prompt to turn it off leaves the setting at "1".
        dialog().press(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("1", setting(MoreType.RequireValidation))

        more.tap("Keep cancelled jobs")
        val keep = dialog()
        assertEquals(string(R.string.more_keep_cancel_job_on), keep.message())
        keep.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { setting(MoreType.KeepCancelJob) == "1" && more.switchOn("Keep cancelled jobs") }
        assertEquals("1", onDisk("MORE_TYPE_VALUE_12"))
        more.tap("Keep cancelled jobs")
        waitUntil { setting(MoreType.KeepCancelJob) == "0" && !more.switchOn("Keep cancelled jobs") }
    }

    /**
     * This user's login turns Require validation back to "1" even though "0" was saved beforehand.
     * The row's switch is then disabled, and tapping it opens nothing and changes nothing.
     */
    @Test
    fun requireValidationIsForcedOnAndLockedWhenTheServerAllowsNoBypass() {
        // Saved before any login, so the test proves it is the login that overrides it.
        DataStoreUtils.saveSyncStringData("MORE_TYPE_VALUE_2", "0")
        list = launch(logIn(startApp() as LoginActivity, "bob", "bob456")!!)
        assertEquals("1", setting(MoreType.RequireValidation))
        val more = openMore()
        assertTrue(more.switchOn("Require validation"))
        // The switch icon stays visible but disabled.
        assertFalse(more.rows()["Require validation"]!!.findViewById<View>(R.id.more_action)!!.isEnabled)
        val shown = ShadowDialog.getLatestDialog()
        more.tap("Require validation")
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        assertEquals("1", setting(MoreType.RequireValidation))
    }

    /**
     * Sets backup clean-up to 7 days in More. The job list's next start must then delete album
     * photos older than that cutoff and record today as the last clean-up.
     */
    @Test
    fun albumBackupSettingIsReadByTheJobListsDailyCleanUp() {
        // Registered under the MediaStore authority before login, so every delete the app issues
        // lands in this provider's list.
        val album = Robolectric.setupContentProvider(AlbumProvider::class.java, MediaStore.AUTHORITY)
        jobList()
        val more = openMore()
        more.tap("Delete EZMobile album backups")
        // The options appear in a second RecyclerView with its own title id.
        val options = more.rows(R.id.moreDetailsRecyclerView, R.id.more_details_title)
        assertEquals(listOf("After 7 days", "After 30 days", "Never"), options.keys.toList())
        // An option counts as marked when its details icon is visible; exactly one should be.
        fun marked() = more.rows(R.id.moreDetailsRecyclerView, R.id.more_details_title)
            .filterValues { it.findViewById<View>(R.id.more_details_icon)!!.visibility == View.VISIBLE }.keys
        assertEquals(setOf("Never"), marked())
        options["After 7 days"]!!.performClick()
        waitUntil { DataStoreUtils.readStringData("DELETE_BACKUP_PHOTO") == "7" && marked() == setOf("After 7 days") }
        // Choosing the option deletes nothing by itself; the clean-up waits for the list's next
        // start.
        assertTrue(album.deletes.isEmpty())

        // The next start of the job list clears album photos older than 7 days, once a day.
        more.finish(); list.finish()
        jobList(autoLogin = true)
        waitUntil { album.deletes.isNotEmpty() }
        // single() also proves only one delete ran during the restart.
        val (folder, cutoff) = album.deletes.single()
        assertEquals("Pictures/EZI/", folder)
        // Cutoff age in days. A cutoff 604,800,000 ms before now gives 7.0, and the 0.01 tolerance
        // allows about 14 minutes of run time.
        val days = (System.currentTimeMillis() - cutoff.toLong()) / 86_400_000.0
        assertEquals(7.0, days, 0.01)
        // The last clean-up time must fall on the current day, which is what limits the clean-up
        // to once a day.
        assertTrue(DataStoreUtils.readDateData("LAST_CLEAR_ALBUM_TIME").areSameDay(Date()))
    }

    /**
     * Clear photo album asks with the album name in its message. It then deletes with a cutoff of
     * about now, shows a toast and hides its progress bar.
     */
    @Test
    fun clearPhotoAlbumAsksThenClearsTheAppsAlbum() {
        val album = Robolectric.setupContentProvider(AlbumProvider::class.java, MediaStore.AUTHORITY)
        jobList()
        val more = openMore()
        more.tap("Clear photo album")
        val confirm = dialog()
        assertEquals(string(R.string.more_clear_photo_album_desc).format("EZMobile"), confirm.message())
        confirm.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Album photos have been removed." }
        val (folder, cutoff) = album.deletes.single()
        assertEquals("Pictures/EZI/", folder)
        // A cutoff within a minute of now covers every photo in the folder, not only old ones.
        assertTrue(System.currentTimeMillis() - cutoff.toLong() in 0..60_000)
        assertEquals(View.GONE, more.findViewById<View>(R.id.moreProgressBar)!!.visibility)
    }

    /**
     * The update dialog must appear even if a check already ran today. Its title and message come
     * from the server's release notes, and the positive button opens the download link.
     */
    @Test
    fun checkForUpdateShowsTheServersNewerVersionEvenWhenCheckedToday() {
        jobList()
        val more = openMore()
        more.tap("Check for updates  v1.0.12")
        var shown: android.app.AlertDialog? = null
        // The updater shows a framework AlertDialog rather than the appcompat one, so the cast
        // must match; waits until it is actually showing.
        waitUntil { shown = ShadowDialog.getLatestDialog() as android.app.AlertDialog?; shown?.isShowing == true }
        val dialog = shadowOf(shown!!)
        assertEquals(string(R.string.app_updater_new_version), dialog.title)
        assertEquals("1.0.13\n\nFaster job downloads\nPhoto upload fixes", dialog.message)
        shown!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Walks started activities until the first ACTION_VIEW one; `firstOrNull()!!` fails if the
        // button started none.
        val download = generateSequence { shadowOf(more).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }!!
        // The download link is built on the local server's port.
        assertEquals("http://127.0.0.1:${server.port()}/downloads/android/EZMobile-1.0.13.apk", download.dataString)
    }

    /**
     * Refresh data wipes the stored jobs and the session and reports RefreshData as More's result.
     * The job list then logs in again and downloads, without finishing.
     */
    @Test
    fun refreshDataWipesThenTheJobListLogsInAgainAndDownloads() {
        jobList()
        val more = openMore()
        more.tap("Refresh data")
        val confirm = dialog()
        assertEquals(string(R.string.more_refresh_message), confirm.message())
        confirm.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { more.isFinishing }
        // The result code is the MoreType value itself, which the job list acts on.
        assertEquals(MoreType.RefreshData.value, shadowOf(more).resultCode)
        assertNull(db().headerDao().getHeaderByJobId(500101))
        // inspectorId back at zero shows the session was cleared along with the jobs.
        assertEquals(0, AppVariables.inspectorId)

        returnToList(more)
        // Both the job and inspectorId 1001 returning shows the list logged in again by itself.
        waitUntil { db().headerDao().getHeaderByJobId(500101) != null && AppVariables.inspectorId == 1001 }
        assertFalse(list.isFinishing)
        waitUntil { list.findViewById<RecyclerView>(R.id.listRecyclerView)!!.adapter!!.itemCount > 0 }
        // the sync goes on after the rows show: it ends before the next test starts
        waitUntil { list.findViewById<View>(R.id.listProgressBar)!!.visibility == View.GONE }
    }

    /**
     * My account lists the user's details. Switch user wipes the user and the jobs and reports
     * Logout, after which the job list opens login and finishes.
     */
    @Test
    fun myAccountShowsTheUserAndSwitchUserWipesAndReturnsToLogin() {
        jobList()
        val more = openMore()
        more.tap("My account")
        // The details panel opens inside MoreActivity, with its own toolbar title.
        assertEquals("My account", more.findViewById<TextView>(R.id.moreDetailsToolbarTitle)!!.text.toString())
        assertEquals(
            listOf("Name: Alice Adams", "Email: alice@inspect.example", "Work: 217-555-0101",
                "Company: Prairie Field Services"),
            more.rows(R.id.moreDetailsRecyclerView, R.id.more_details_title).keys.toList())
        more.findViewById<View>(R.id.btnSwitchUser)!!.performClick()
        ShadowLooper.idleMainLooper()
        val confirm = dialog()
        assertEquals(string(R.string.more_switch_message), confirm.message())
        confirm.press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { more.isFinishing }
        // Switch user reports the same Logout result as Log out; the two differ in what they wipe.
        assertEquals(MoreType.Logout.value, shadowOf(more).resultCode)
        assertNull(db().insptrDao().getInsptr())
        assertNull(db().headerDao().getHeaderByJobId(500101))
        // The stored user name is reset to empty, not null.
        assertEquals("", AppVariables.userName)

        returnToList(more)
        // On a Logout result the list starts LoginActivity and finishes itself.
        assertEquals(LoginActivity::class.java.name, nextActivity(list)?.component?.className)
        assertTrue(list.isFinishing)
    }

    /**
     * Log out keeps the user row and the jobs but clears autoLogin both in the database and in
     * memory. The login screen then reopens with the name filled in, the box unticked and no
     * automatic login.
     */
    @Test
    fun logoutTurnsAutoLoginOffAndReturnsToLogin() {
        jobList()
        val more = openMore()
        more.tap("Log out")
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        waitUntil { more.isFinishing }
        assertFalse(db().insptrDao().getInsptr()!!.autoLogin)
        assertFalse(AppVariables.autoLogin)
        // Unlike switch user, logging out leaves the downloaded jobs in place.
        assertTrue(db().headerDao().getHeaderByJobId(500101) != null)

        returnToList(more)
        val toLogin = nextActivity(list)!!
        // Drains anything else the list started, so only starts made by the new login screen are
        // seen afterwards.
        while (nextActivity(list) != null) continue
        val login = launch<LoginActivity>(toLogin)
        assertTrue(list.isFinishing)
        waitUntil { login.findViewById<TextView>(R.id.loginNameEditText)!!.text.isNotEmpty() }
        assertEquals("alice", login.findViewById<TextView>(R.id.loginNameEditText)!!.text.toString())
        assertFalse(login.findViewById<CheckBox>(R.id.loginAutoLogin)!!.isChecked)
        // With auto-login off, the login screen starts nothing by itself.
        assertNull(nextActivity(login))
    }
}

/*
 * Drives the job list screen end to end against the test SyncServer under Robolectric. Each test
 * logs in through LoginActivity and launches the JobListActivity it leads to. Unless it expects
 * the acceptance page, the test then waits for the list's automatic download. Helpers force a
 * measure and layout of the RecyclerView to read every row, tap the more icon to pick menu items,
 * open the sort and filter panels, and use toasts plus the progress bar to tell when a sync has
 * finished. Results are checked on screen, in the Room database through its DAOs, in the DataStore
 * and in the server's state directory.
 */
package com.calnonex.ezmobile.list

import android.app.Dialog
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.SwipeCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import syncserver.SyncServer
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The job list: what the home screen does with the stand-in server's jobs, reached as
 * a user reaches it (login, the list's own download on its first resume of the day, its views,
 * its pop-up menu and its dialogs).
 */
@RunWith(RobolectricTestRunner::class)
class JobListJobsTest : AppTestSupport() {

    /**
     * Set by openList and replaced whenever a test relaunches the screen; every helper reads the
     * current value.
     */
    private lateinit var list: JobListActivity
    /**
     * A getter rather than a stored value, so each access asks AppDatabase for the instance of the
     * running application.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    private fun str(id: Int) = list.getString(id)

    /** Logs in and lands on the job list, which downloads by itself on its first resume of the day. */
    private fun openList(user: String, password: String, acceptance: Boolean = false): JobListActivity {
        // The !! fails the test at once if logIn yields no intent for the next screen.
        list = launch(logIn(startApp() as LoginActivity, user, password)!!)
        // The accepting user gets the acceptance page first and shows no rows, so waiting for rows
        // would never end; that case returns at once.
        if (!acceptance) waitUntil { settled() && rows().isNotEmpty() }
        return list
    }

    /**
     * A download counts as finished only after at least one toast and with the progress bar
     * hidden. The toast condition keeps the wait from passing before the download has even
     * started, when the bar is not yet visible either.
     */
    private fun settled() = ShadowToast.shownToastCount() > 0 &&
            list.findViewById<View>(R.id.listProgressBar)!!.visibility != View.VISIBLE

    /** The rows the list shows: "# title" for a title row, the job no. for a job row. */
    private fun rows(): List<String> = children(R.id.listRecyclerView).map { row ->
        row.findViewById<TextView>(R.id.jobListTitle)?.let { "# " + it.text }
            ?: row.findViewById<TextView>(R.id.jobOther)!!.text.toString().substringAfterLast(" - ")
    }

    /**
     * Drops the header rows, which rows() marks with "# ", so only job numbers remain.
     */
    private fun jobRows() = rows().filterNot { it.startsWith("# ") }

    /**
     * Matches on the " - jobNo" ending of the jobOther text, the same suffix rows() extracts. It
     * throws NoSuchElementException if no laid-out row ends that way.
     */
    private fun rowView(jobNo: String) = children(R.id.listRecyclerView)
        .first { it.findViewById<TextView>(R.id.jobOther)?.text?.endsWith(" - $jobNo") == true }

    /** A list laid out tall enough to hold every row, and its rows. */
    private fun layOut(id: Int = R.id.listRecyclerView): RecyclerView {
        val rv = list.findViewById<RecyclerView>(id)!!
        // Measuring and laying out at 1080 by 30000 pixels gives the RecyclerView room to create a
        // child for every row. The helpers therefore see the whole list, not just a screen's
        // height of it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 30000)
        return rv
    }

    /**
     * Lays out again before reading, so the children match the adapter's current data after any
     * sort, filter or delete.
     */
    private fun children(id: Int) = layOut(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it)!! } }

    /** Picks an item of the list's pop-up menu (the "more" icon), as the user does. */
    private fun menu(itemId: Int) {
        // The click builds the pop-up; ShadowPopupMenu hands back the last one shown, whose item
        // is then run as if tapped.
        list.findViewById<View>(R.id.listMore)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu()!!.menu.performIdentifierAction(itemId, 0)
    }

    /** Runs a user action that syncs and returns the toast it ends with. */
    private fun toastOf(action: () -> Unit): String {
        // The count taken before the action lets the wait ignore toasts from earlier syncs. The
        // wait also needs settled(), that is, the progress bar gone.
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil { ShadowToast.shownToastCount() > before && settled() }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /** Opens the sort or filter panel and returns its entries. */
    private fun openPanel(viewId: Int): List<TextView> {
        list.findViewById<View>(viewId)!!.performClick()
        // The entries are read after a layout of the panel's own RecyclerView, so all of them are
        // present.
        return children(R.id.sortFilterRecyclerView).map { it.findViewById<TextView>(R.id.sort_filter_item_name)!! }
    }

    /** Picks an entry of the sort or filter panel. */
    private fun pick(viewId: Int, text: String) {
        // Filter entries carry a count, as in "Late (2)". An entry therefore matches on its exact
        // text, or on the text followed by " (".
        openPanel(viewId).first { it.text.toString() == text || it.text.startsWith("$text (") }.performClick()
        // Running the main looper's pending tasks lets the list apply the choice before the caller
        // reads the rows.
        ShadowLooper.idleMainLooper()
    }

    /** The jobs the server took in uploads (its journal of accepted "uins" bodies). */
    private fun uploadedJobs(): Set<Int> = server.stateDir().resolve("journal").toFile()
        .listFiles { f -> f.name.endsWith("-uins.xml") }.orEmpty()
        .flatMap { Regex("<in><i>(\\d+)</i>").findAll(it.readText()).map { m -> m.groupValues[1].toInt() }.toList() }.toSet()

    /**
     * The cast assumes the app builds its dialogs as appcompat AlertDialogs; any other dialog type
     * fails here with ClassCastException.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
    private fun Dialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun firstResumeOfDayDownloadsTheServersJobsGroupedByDueDate() {
        openList("alice", "alice123")
        // Six is the number of this user's jobs the server hands out; the other user's job 500201
        // must not be among them, as checked below.
        assertEquals("6 jobs were downloaded", ShadowToast.getTextOfLatestToast())
        // No sort stored: the list falls back to the due date and keeps it as the default.
        assertEquals(str(R.string.job_list_sort_due), list.findViewById<TextView>(R.id.txtSort)!!.text)
        // The fallback sort is written back under DEFAULT_SORT_OPTION, so the next start finds a
        // stored choice.
        assertEquals(str(R.string.job_list_sort_due), DataStoreUtils.readStringData("DEFAULT_SORT_OPTION"))
        val r = rows()
        // Headers appear only for dates that have jobs. The first six rows fix the order Overdue,
        // today, tomorrow. The remaining jobs are compared with their later "# Due " headers
        // removed, since the test does not pin that wording.
        assertEquals(listOf("# Overdue", "10003", "# Due today", "10002", "# Due tomorrow", "10004"), r.take(6))
        assertEquals(listOf("10005", "10001", "10006"), r.drop(6).filterNot { it.startsWith("# Due ") })
        assertEquals("[1] 48 Maple Ave, Springfield, IL 62702",
            rowView("10002").findViewById<TextView>(R.id.jobTitle)!!.text.toString())
        assertEquals("Lakeside Apartments", rowView("10006").findViewById<TextView>(R.id.jobTitle)!!.text.toString())
        // The download stored status A for inspection 500102, the job shown as row 10002.
        assertEquals("A", db.headerDao().getJobStatus(500102))
        assertNull(db.headerDao().getHeaderByJobId(500201)) // bob's job is not alice's
        // The menu downloads again; 10005, cancelled on the web, is then pointed out.
        assertEquals(str(R.string.download_some_job).format(6), toastOf { menu(R.id.menu_list_download) })
        // The notice about 10005 follows this second download, which brings the web status of the
        // jobs already on the device.
        assertEquals(str(R.string.job_list_info_incomplete_cancel), latestDialog().message())
        // The gestures item is not wrapped in toastOf; its dialog is read at once.
        menu(R.id.menu_list_sync_gestures)
        assertEquals(str(R.string.job_list_gestures_message), latestDialog().message())
    }

    @Test
    fun sortOrdersEveryOption() {
        openList("alice", "alice123")
        // The panel lists nine options in a fixed order, with the labels shown as the app's
        // strings give them.
        assertEquals(listOf("Address", "City", "ZIP code", "Job ID", "Due date", "Assigned date", "Start date",
            "Status", "Sort order"), openPanel(R.id.sortView).map { it.text.toString() })
        // Each expected list is the whole row list. These six sorts show no headers, so rows()
        // holds only job numbers.
        val expected = mapOf(
            R.string.job_list_sort_address to listOf("10001", "10004", "10002", "10006", "10003", "10005"),
            // Ties (Springfield) follow the due date.
            R.string.job_list_sort_city to listOf("10003", "10005", "10002", "10004", "10001", "10006"),
            R.string.job_list_sort_zip to listOf("10005", "10003", "10001", "10002", "10004", "10006"),
            R.string.job_list_sort_job_id to listOf("10001", "10002", "10003", "10004", "10005", "10006"),
            R.string.job_list_sort_status to listOf("10002", "10004", "10003", "10005", "10001", "10006"),
            // Sort # 1, 2, 3, then the jobs without one by due date.
            R.string.job_list_sort_sort to listOf("10002", "10001", "10004", "10003", "10005", "10006"),
        )
        // mapOf keeps insertion order, so the sorts are applied one after another to the same
        // list, each replacing the last.
        for ((option, order) in expected) {
            pick(R.id.sortView, str(option))
            // The chosen label replaces the txtSort text. The option string also serves as the
            // assertion message, naming the sort that failed.
            assertEquals(str(option), list.findViewById<TextView>(R.id.txtSort)!!.text)
            assertEquals(str(option), order, rows())
        }
        // The start-date sort groups jobs under headers. It opens with "No Start date", and 10006
        // is the only job after the first "Start " header.
        pick(R.id.sortView, str(R.string.job_list_sort_start))
        assertEquals("# No Start date", rows()[0])
        assertEquals(listOf("10006"), rows().dropWhile { !it.startsWith("# Start ") }.drop(1))
        // The assigned-date sort also opens with a header, and all six jobs stay listed.
        pick(R.id.sortView, str(R.string.job_list_sort_assigned))
        assertTrue(rows()[0].startsWith("# Assigned "))
        assertEquals(6, jobRows().size)
    }

    @Test
    fun filtersShowCountsAndNarrowTheList() {
        openList("alice", "alice123")
        toastOf { menu(R.id.menu_list_download) } // web status of the jobs on the device
        // Each label carries its matching count, and the counts overlap because one job can fall
        // under several filters. For example, 10002 counts as Active, Not started, Late and Due in
        // 3 days.
        assertEquals(listOf("All (6)", "Active (5)", "Not started (4)", "Late (2)", "Due in 3 days (4)",
            "To upload (1)", "Need more info (0)", "Uploaded (0)", "Incomplete cancelled (1)", "Appointment (0)"),
            openPanel(R.id.filterView).map { it.text.toString() })
        list.findViewById<View>(R.id.listSortFilterListView)!!.performClick() // closes the panel
        // All comes last so the list ends unfiltered. Sets are compared because the order of rows
        // is not under test here.
        val expected = mapOf(
            R.string.job_list_filter_active to setOf("10001", "10002", "10003", "10005", "10006"),
            R.string.job_list_filter_not_start to setOf("10001", "10002", "10005", "10006"),
            R.string.job_list_filter_late to setOf("10003", "10002"),
            R.string.job_list_filter_due3 to setOf("10003", "10002", "10004", "10005"),
            R.string.job_list_filter_upload to setOf("10004"),
            R.string.job_list_filter_incomplete_cancel to setOf("10005"),
            R.string.job_list_filter_all to setOf("10001", "10002", "10003", "10004", "10005", "10006"),
        )
        for ((option, jobs) in expected) {
            pick(R.id.filterView, str(option))
            assertEquals(str(option), list.findViewById<TextView>(R.id.txtFilter)!!.text)
            assertEquals(str(option), jobs, jobRows().toSet())
        }
    }

    @Test
    fun searchFindsAJobByAddressZipOrJobNumber() {
        openList("alice", "alice123")
        // The search view only becomes visible after the search icon is tapped.
        list.findViewById<View>(R.id.listSearch)!!.performClick()
        val search = list.findViewById<SearchView>(R.id.listSearchView)!!
        assertEquals(View.VISIBLE, search.visibility)
        // Matching ignores case: "MAPLE" finds the Maple Ave job, and its due-today header stays
        // above it.
        search.setQuery("MAPLE", false)
        assertEquals(listOf("# Due today", "10002"), rows())
        // A ZIP code alone narrows the list to the one job in that ZIP.
        search.setQuery("62563", false)
        assertEquals(listOf("10005"), jobRows())
        search.setQuery("10006", false)
        assertEquals(listOf("10006"), jobRows())
        // An empty query restores all six jobs.
        search.setQuery("", false)
        assertEquals(6, jobRows().size)
    }

    @Test
    fun rowOpensTheJobAndItsCameraIconItsPhotos() {
        openList("alice", "alice123")
        // A row tap opens JobDetailActivity with the inspection id, the row's status and JOB_PHOTO
        // set to false.
        rowView("10003").performClick()
        val job = nextActivity(list)!!
        assertEquals(JobDetailActivity::class.java.name, job.component!!.className)
        assertEquals(500103, job.getIntExtra("INSPECTION_ID", 0))
        assertEquals("I", job.getStringExtra("JOB_STATUS"))
        // The default of true makes this check fail if the extra is missing rather than false.
        assertFalse(job.getBooleanExtra("JOB_PHOTO", true))
        rowView("10001").findViewById<View>(R.id.jobCamera)!!.performClick()
        val photos = nextActivity(list)!!
        assertEquals(500101, photos.getIntExtra("INSPECTION_ID", 0))
        // The camera icon starts the same kind of intent for its own job, and the false default
        // proves JOB_PHOTO was really set.
        assertTrue(photos.getBooleanExtra("JOB_PHOTO", false))
    }

    @Test
    fun swipeDeletesAJobOnlyAfterConfirming() {
        openList("alice", "alice123")
        // Reflection reads the private swipeCallback so the test can call onSwiped directly
        // instead of simulating a drag.
        val swipe = JobListActivity::class.java.getDeclaredField("swipeCallback")
            .apply { isAccessible = true }.get(list) as SwipeCallback
        val rv = layOut()
        val titleRow = rv.findViewHolderForAdapterPosition(0)!!
        // Zero movement flags mean ItemTouchHelper allows no swipe on the header at position 0.
        assertEquals(0, swipe.getMovementFlags(rv, titleRow)) // a title can't be swiped away
        // rows() lists headers too, so an index into it matches the adapter position.
        val position = rows().indexOf("10002")
        swipe.onSwiped(rv.findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.RIGHT)
        assertEquals(str(R.string.job_info_delete_job), latestDialog().message())
        // The negative button cancels the delete and leaves the row in place.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertTrue(jobRows().contains("10002"))

        // A fresh layout supplies a current view holder. The position is unchanged because the
        // cancel removed nothing.
        swipe.onSwiped(layOut().findViewHolderForAdapterPosition(position)!!, ItemTouchHelper.RIGHT)
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row disappears asynchronously, so the test waits for it to go before checking the
        // database.
        waitUntil { !jobRows().contains("10002") }
        assertNull(db.headerDao().getHeaderByJobId(500102))
        // Opened again the same day, the list doesn't download (which would bring the job back).
        list = launch(Intent(list, JobListActivity::class.java))
        ShadowLooper.idleMainLooper()
        // The progress bar stays gone and five rows remain, so no download ran that could restore
        // 10002.
        assertEquals(View.GONE, list.findViewById<View>(R.id.listProgressBar)!!.visibility)
        assertEquals(5, jobRows().size)
    }

    @Test
    fun uploadSendsTheCompletedJobAndMovesItToUploaded() {
        openList("alice", "alice123")
        // At start only 10004 counts as to upload, matching the "To upload (1)" filter, so exactly
        // one job goes up.
        assertEquals("1 job was uploaded", toastOf { menu(R.id.menu_list_upload) })
        // The server journal names inspection 500104, the id behind row 10004.
        assertEquals(setOf(500104), uploadedJobs())
        // The uploaded job leaves the default view but stays on the device, and the Uploaded
        // filter still shows it.
        waitUntil { !jobRows().contains("10004") }
        pick(R.id.filterView, str(R.string.job_list_filter_uploaded2))
        assertEquals(listOf("10004"), jobRows())
        // A second upload finds nothing left to send.
        assertEquals(str(R.string.upload_no_job), toastOf { menu(R.id.menu_list_upload) })
    }

    @Test
    fun syncUploadsAJobCompletedOnTheDeviceAndTheDownloadDoesNotBringItBack() {
        openList("alice", "alice123")
        runBlocking { db.headerDao().updateJobStatus(500102, "C") } // completed on the device
        toastOf { menu(R.id.menu_list_sync) }
        // The server now holds status C for 500102, so the device's change went up. The journal
        // lists both completed jobs.
        assertEquals("C", server.jobStatus(500102))
        assertEquals(setOf(500102, 500104), uploadedJobs())
        waitUntil { jobRows().toSet() == setOf("10001", "10003", "10005", "10006") }
        // isArchived 1 marks an uploaded job that is kept on the device rather than deleted.
        assertEquals(1, db.headerDao().getHeaderByJobId(500102)!!.isArchived)
        // The next download (menu) still lists neither as an active job.
        toastOf { menu(R.id.menu_list_download) }
        assertEquals(setOf("10001", "10003", "10005", "10006"), jobRows().toSet())
    }

    @Test
    fun resetFormsFetchesFormsAndProductsAgainButNoJobs() {
        openList("alice", "alice123")
        // Three things a reset might restore are damaged here: one form layout under FormUI in
        // filesDir gets junk written into it, the products are emptied, and job 500101 is deleted.
        val layout = File(list.filesDir, "FormUI/LAYOUT_10_HOME.XML")
        layout.writeText("broken")
        db.productDao().deleteAll()
        runBlocking { db.headerDao().deleteByJobId(500101) }
        waitUntil { !jobRows().contains("10001") }

        toastOf { menu(R.id.menu_list_resetForm) }
        // After the reset the device file again equals the server's copy; note the name ends in
        // .XML on the device and .xml on the server.
        assertEquals(File("stubs/server-data/forms/LAYOUT_10_HOME.xml").readText(), layout.readText())
        assertNotNull(db.productDao().getProductByCode("HOME", 10))
        assertNotNull(db.productDao().getProductByCode("RENT", 20))
        // The reset fetched forms and products only, so the deleted job stays gone and five rows
        // remain.
        assertNull(db.headerDao().getHeaderByJobId(500101))
        assertEquals(5, jobRows().size)
    }

    @Test
    fun wrongPasswordDuringSyncSendsTheUserBackToLogin() {
        openList("alice", "alice123")
        // Only the password changes. The other fields are passed back as they are, with the
        // country stripped of the '|' marks it is stored with.
        AppVariables.setUserInfo("alice", "changed-on-web", AppVariables.inspectorId, AppVariables.userCompanyId,
            AppVariables.userRole, true, AppVariables.userCountry.trim('|'))
        assertEquals("Incorrect login or password", toastOf { menu(R.id.menu_list_sync) })
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the toast stays a second first
        assertEquals(LoginActivity::class.java.name, nextActivity(list)!!.component!!.className)
        assertTrue(list.isFinishing)
        // The stored inspector record now has auto login switched off.
        assertFalse(db.insptrDao().getInsptr()!!.autoLogin)
        assertEquals("A", db.headerDao().getJobStatus(500102)) // the jobs stay on the device
    }

    @Test
    fun photosOfAnUploadedJobCanBeUploadedAgain() {
        openList("alice", "alice123")
        // A photo taken on the device goes up with its job ...
        File(PhotoUtils.getOutputJobFolder(500104), "front.jpg").writeBytes(byteArrayOf(1, 2, 3, 4))
        runBlocking { db.inspAttDao().insert(InspAttEntity(inspectionId = 500104, stage = "FRONT", name = "front.jpg")) }
        toastOf { menu(R.id.menu_list_upload) }
        assertTrue(server.stateDir().resolve("photos/500104/front.jpg").toFile().exists())
        // ... the server loses it, and the inspector sends the photos of the uploaded job again.
        val port = server.port()
        // The server is restarted on the same port so the app's URL stays valid. The test treats
        // the restarted server as one that has lost the photo.
        server.stop()
        server = SyncServer.start(port, "stubs/server-data")
        pick(R.id.filterView, str(R.string.job_list_filter_uploaded2))
        val row = rowView("10004")
        // An uploaded row hides its camera icon, and tapping the row starts no activity.
        assertEquals(View.GONE, row.findViewById<View>(R.id.jobCamera)!!.visibility)
        row.performClick()
        assertNull(nextActivity(list)) // an uploaded job doesn't open
        row.findViewById<View>(R.id.jobUploadPhotos)!!.performClick()
        // The confirmation names the job number and its full address.
        assertEquals("Upload the photos of job 10004 at 301 Elm St, Springfield, IL 62703?", latestDialog().message())
        toastOf { latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        assertTrue(server.stateDir().resolve("photos/500104/front.jpg").toFile().exists())
    }

    @Test
    fun acceptancePageComesBeforeTheFirstDownloadOfAnAcceptingUser() {
        openList("bob", "bob456", acceptance = true)
        var page: Intent? = null
        // Waits until the list starts its next activity, and keeps that intent.
        waitUntil { page = nextActivity(list); page != null }
        assertEquals(WebViewActivity::class.java.name, page!!.component!!.className)
        // The page URL ends with the JobAcceptanceApp type parameter.
        assertTrue(page!!.getStringExtra("EXTRA_WEB_VIEW_URL")!!.endsWith("type=JobAcceptanceApp"))
        assertTrue(rows().isEmpty())
        // Back from the page: the list syncs.
        val web = launch<WebViewActivity>(page!!)
        web.onBackPressedDispatcher.onBackPressed()
        assertTrue(web.isFinishing)
        // The result the page set on finishing is delivered to the list through receiveResult, and
        // the sync follows that delivery.
        toastOf { shadowOf(list).receiveResult(page, shadowOf(web).resultCode, shadowOf(web).resultIntent) }
        waitUntil { jobRows().size == 5 }
        // All five of this user's jobs arrive once the page has been left.
        assertEquals(setOf("20001", "20002", "20003", "20004", "20005"), jobRows().toSet())
        // bob uploads RENT jobs incomplete: the list points out the jobs that count as appointments.
        assertEquals(str(R.string.job_list_info_appointment), latestDialog().message())
    }

    @Test
    fun dailyHousekeepingDropsArchivedJobsOlderThan72HoursAndOldAlbumBackups() {
        openList("alice", "alice123")
        runBlocking { db.headerDao().updateJobStatus(500102, "C") }
        toastOf { menu(R.id.menu_list_upload) } // 10002 and 10004 are uploaded and kept as archived
        val folder = PhotoUtils.getOutputJobFolder(500104)
        File(folder, "a.jpg").writeBytes(byteArrayOf(1))
        runBlocking {
            val h = db.headerDao().getHeaderByJobId(500104)!!
            // Backdating 500104's timestamp by four days puts it past the 72-hour limit, while
            // 500102, archived just now, stays under it.
            h.timestamp = Date(System.currentTimeMillis() - 4 * 24L * 3600 * 1000)
            db.headerDao().update(h)
        }
        // DELETE_BACKUP_PHOTO holds a day count as a string; 30 sets the album cutoff checked at
        // the end.
        DataStoreUtils.saveSyncStringData("DELETE_BACKUP_PHOTO", "30")
        // Next day: the list is opened again.
        val yesterday = Date(System.currentTimeMillis() - 24L * 3600 * 1000)
        // Setting both last-run times to a day ago makes this launch count as a new day, so both
        // cleanups run.
        DataStoreUtils.saveSyncDateData("LAST_CLEAR_ARCHIVED_TIME", yesterday)
        DataStoreUtils.saveSyncDateData("LAST_CLEAR_ALBUM_TIME", yesterday)
        list = launch(Intent(list, JobListActivity::class.java))
        waitUntil { db.headerDao().getHeaderByJobId(500104) == null }
        assertFalse(File(folder, "a.jpg").exists())
        assertEquals(1, db.headerDao().getHeaderByJobId(500102)!!.isArchived) // archived today: kept
        // The album cleanup deletes through the ContentResolver. The shadow records the statement,
        // whose arguments are a relative path and a cutoff in milliseconds.
        waitUntil { shadowOf(list.contentResolver).deleteStatements.isNotEmpty() }
        val delete = shadowOf(list.contentResolver).deleteStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, delete.uri)
        assertEquals("Pictures/EZI/", delete.selectionArgs[0])
        // Integer division by a day gives whole days. A cutoff 30 days back, plus the few seconds
        // the test took, still yields 30.
        val cutoffDays = (System.currentTimeMillis() - delete.selectionArgs[1].toLong()) / (24L * 3600 * 1000)
        assertEquals(30, cutoffDays)
    }
}

/*
 * Robolectric tests of a job's detail screen as opened from the job list: which bottom tab it
 * lands on, the header and Info rows filled from the server's data, and the actions reachable from
 * the Info tab. Each test opens the list and then one job through the InfoTestSupport helpers. It
 * then clicks views or menu items and checks the screen, the intents queued for other apps and the
 * rows left in db. Actions guarded by a dialog need confirm() before waitUntil polls for the
 * result, which arrives asynchronously. Job 10001 is stored under inspection id 500101 and job
 * 10004 under 500104, which is why the database checks use those ids.
 */
package com.calnonex.ezmobile.info

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.ui.job.JobDataFragment
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.note.JobNoteActivity
import com.calnonex.ezmobile.utils.PhotoUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JobInfoJobsTest : InfoTestSupport() {

    /**
     * The !! makes a missing view fail the test at this point, with a clear null error rather than
     * a later mismatch.
     */
    private fun text(detail: JobDetailActivity, id: Int) = detail.findViewById<TextView>(id)!!.text.toString()
    private fun selectedTab(detail: JobDetailActivity) = detail.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId

    /** The row of the Info tab's list showing [text]. */
    private fun infoRow(detail: JobDetailActivity, text: String): TextView {
        // The list is searched by its attached child rows only, so a row scrolled out of view
        // cannot be found.
        val rv = detail.findViewById<RecyclerView>(R.id.jobInfoRecyclerView)!!
        // rowTexts is called with its result ignored, before the children are read.
        rowTexts(rv)
        // The match is on the whole row text, so "Documents: Download (1)" does not match the
        // "Documents" header row; first throws NoSuchElementException when no row matches.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.jobInfoItemText)!! }.first { it.text.toString() == text }
    }

    @Test
    fun jobOpensOnInfoWithTheServersValues() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        assertEquals(R.id.nav_job_info, selectedTab(detail))
        assertEquals("12 Oak St, Springfield", text(detail, R.id.jobTitle))
        assertTrue(text(detail, R.id.jobSubTitle).contains("Occupancy check (10001)"))
        assertEquals("Gate code 1234", text(detail, R.id.jobInstruction))
        assertTrue(text(detail, R.id.jobNotes).contains("Please call the owner before visiting."))
        val rows = infoRows(detail)
        assertTrue(rows.toString(), rows.containsAll(listOf("Documents: Download (1)", "Description: Occupancy check", "Product: HOME")))
        // the job's services, each with its instructions
        assertTrue(detail.findViewById<View>(R.id.jobServiceView)!!.isShown)
        // The service list is measured and laid out by hand at 1080x2000 so that it creates child
        // rows; without a layout pass the RecyclerView has no children for texts() to read.
        val services = detail.findViewById<RecyclerView>(R.id.jobServiceRecyclerView)!!.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        assertEquals(listOf("Exterior photos", "Photograph all four sides and the street view.",
            "Occupancy interview", "Ask the occupant for the owner's phone number."), texts(services))
        assertTrue(detail.findViewById<View>(R.id.btnStart)!!.isShown)
        // a job not completed offers delete but no reopen
        assertTrue(infoMenu(detail).findItem(R.id.menu_info_delete).isVisible)
        assertFalse(infoMenu(detail).findItem(R.id.menu_info_reload).isVisible)
    }

    @Test
    fun jobsInProgressOpenOnDataAndTheCameraIconOnPhoto() {
        val list = openList("alice", "alice123", "10003")
        // Job 10003 is already in progress, so it opens on Data; job 10001 would open on Info, but
        // camera = true sends it to Photo instead.
        assertEquals(R.id.nav_job_data, selectedTab(openJob(list, "10003")))
        assertEquals(R.id.nav_job_photo, selectedTab(openJob(list, "10001", camera = true)))
    }

    @Test
    fun startJobSetsItInProgressAndOpensData() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        // Start asks for confirmation first, and the switch to the Data tab happens afterwards,
        // which is why confirm() comes before waitUntil.
        detail.findViewById<View>(R.id.btnStart)!!.performClick()
        confirm()
        waitUntil { selectedTab(detail) == R.id.nav_job_data }
        // Starting writes status "I" and a start date to the header, and logs exactly one Started
        // action, so a second Started entry would fail the list comparison.
        val header = header(500101)!!
        assertEquals("I", header.status)
        assertNotNull(header.startDate)
        assertEquals(listOf(JobActionType.Started.value), db.jobActionDao().getJobActionByJobId(500101).map { it.type })
        assertTrue(detail.supportFragmentManager.fragments.any { it is JobDataFragment && it.isVisible })
        // Once the job is started, the button row with Start is hidden.
        assertFalse(detail.findViewById<View>(R.id.buttonContainer)!!.isShown)
    }

    @Test
    fun beforeTheWindowStartTheJobIsSaveOnlyWithoutStart() {
        // alice may edit before the start date (EditBeforeStartDate=1); job 10006 opens in four days
        val detail = openJob(openList("alice", "alice123", "10006"), "10006")
        // The dialog text must be exactly job_info_edit formatted with the view model's
        // windowsStartDate, and the date itself must appear in it.
        val message = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(detail.getString(R.string.job_info_edit, vm(detail).windowsStartDate), message)
        assertTrue(message.contains(vm(detail).windowsStartDate))
        // Hiding the button row is what leaves the job save-only: there is no Start to press
        // before the window opens.
        assertFalse(detail.findViewById<View>(R.id.buttonContainer)!!.isShown)
    }

    @Test
    fun notesOpenFromTheNotesLinkAndTheMenu() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        detail.findViewById<View>(R.id.jobNoteAdd)!!.performClick()
        // Both routes must start JobNoteActivity with the job's INSPECTION_ID; getIntExtra's
        // default of 0 makes a missing extra fail the check.
        val fromLink = nextActivity(detail)!!
        tapMenu(detail, R.id.menu_info_note)
        val fromMenu = nextActivity(detail)!!
        for (intent in listOf(fromLink, fromMenu)) {
            assertEquals(JobNoteActivity::class.java.name, intent.component!!.className)
            assertEquals(500101, intent.getIntExtra("INSPECTION_ID", 0))
        }
    }

    @Test
    fun deleteRemovesTheJobAndItsPhotos() {
        val list = openList("alice", "alice123", "10001")
        val detail = openJob(list, "10001")
        // A file is written into the job's photo folder first, so the test can show that delete
        // removes files on disk and not only database rows.
        val photo = File(PhotoUtils.getOutputJobFolder(500101), "photo1.jpg").apply { writeText("jpg") }
        tapMenu(detail, R.id.menu_info_delete)
        confirm()
        // After confirming, the detail screen finishes, the header row and the photo file are
        // gone, and the list later drops its row for 10001.
        waitUntil { detail.isFinishing }
        assertNull(header(500101))
        assertFalse(photo.exists())
        waitUntil { row(list, "10001") == null }
    }

    @Test
    fun reopenIsOfferedForACompletedJobAndSetsItInProgress() {
        val detail = openJob(openList("alice", "alice123", "10004"), "10004")
        // For the completed job 10004 the Info tab is tapped again, and the test waits because the
        // reload item only becomes visible after the menu is refreshed.
        detail.findViewById<View>(R.id.nav_job_info)!!.performClick()
        waitUntil { infoMenu(detail).findItem(R.id.menu_info_reload)?.isVisible == true }
        tapMenu(detail, R.id.menu_info_reload)
        confirm()
        waitUntil { detail.isFinishing }
        // Reopening puts the header back to status "I".
        assertEquals("I", header(500104)!!.status)
    }

    @Test
    fun documentDownloadsToTheJobFolderAndOpensThroughTheFileProvider() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        // Tapping the Documents row starts the download; the test waits until the file's own row
        // appears, then checks the toast.
        infoRow(detail, "Documents: Download (1)").performClick()
        waitUntil { infoRows(detail).contains("Instructions.txt") }
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.download_document)))
        val file = File(PhotoUtils.getOutputJobFolder(500101), "Instructions.txt")
        val served = File("stubs/server-data/docs/instructions.txt").readText()
        // The saved file's contents must equal the fixture the test server serves.
        assertEquals(served, file.readText())
        // After the download the list starts with a "Documents" header and then the file name.
        assertEquals(listOf("Documents", "Instructions.txt"), infoRows(detail).take(2))

        infoRow(detail, "Instructions.txt").performClick()
        // The file is opened with ACTION_VIEW through the app's file provider authority with read
        // permission granted, so another app can read a file held in the app's own folder.
        val view = nextStarted(detail, Intent.ACTION_VIEW)!!
        assertEquals("text/plain", view.type)
        assertEquals("com.calnonex.ezmobile.fileprovider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the provider serves the downloaded file under that uri
        detail.contentResolver.query(view.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("Instructions.txt", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(file.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun directionsOpenMapsAtTheJobsCoordinatesOrWarnWithoutIt() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        // With no app able to view the directions link, the map item shows a warning dialog and
        // starts nothing.
        tapMenu(detail, R.id.menu_info_map)
        assertEquals(detail.getString(R.string.warning), dialogTitle())
        assertNull(nextStarted(detail, Intent.ACTION_VIEW))

        // a device with the maps app, which views https links
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        // Registering an activity that views https links in the shadow package manager makes the
        // link resolvable, so the second tap starts it.
        shadowOf(detail.packageManager).addActivityIfNotPresent(maps)
        shadowOf(detail.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        tapMenu(detail, R.id.menu_info_map)
        val intent = nextStarted(detail, Intent.ACTION_VIEW)!!
        // The destination is the job's latitude and longitude, and the intent is pinned to the
        // maps package.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=39.7817,-89.6501", intent.dataString)
        assertEquals("com.google.android.apps.maps", intent.`package`)
    }

    @Test
    fun longPressCopiesAValue() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        // A long press copies only the value after the label, "HOME", and confirms with the
        // copy_string toast.
        infoRow(detail, "Product: HOME").performLongClick()
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("HOME", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(detail.getString(R.string.copy_string), ShadowToast.getTextOfLatestToast())
    }
}

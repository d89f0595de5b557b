/*
 * Exercises notes and messages starting from the job list. Tests log in and wait for the first
 * download's toast, then reach the note screen either from a job's Info tab or from the message
 * list. There they pick recipients in the SelectList picker and send notes. No screen is started
 * by the system: each step takes the intent the previous screen queued and launches it, and the
 * picker's result is handed back by hand. Sent notes are checked in the upload bodies the server
 * journals as files and in the Room database.
 */
package com.calnonex.ezmobile.note

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.ui.note.JobNoteActivity
import com.calnonex.ezmobile.ui.note.MessageListActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Notes and messages: message list, job and topic notes, recipients, sending. */
@RunWith(RobolectricTestRunner::class)
class NotesJobsTest : AppTestSupport() {

    /**
     * Fetched on every use rather than cached.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /** Logs in and waits until the first download has filled the job list. */
    private fun jobList(user: String = "alice", password: String = "alice123"): JobListActivity {
        val list = launch<JobListActivity>(logIn(startApp() as LoginActivity, user, password)!!)
        // The first download ends with a toast containing "downloaded", so that text marks the
        // list as filled.
        waitUntil(30000) { ShadowToast.getTextOfLatestToast()?.contains("downloaded") == true }
        return list
    }

    /** Job list → job row → Info tab → jobNoteAdd → the job's notes. */
    private fun notesFromInfoTab(list: JobListActivity, jobNo: String): JobNoteActivity {
        // row() finds the list row showing this job number; the click goes to its jobListItem
        // child.
        row(list, R.id.listRecyclerView, jobNo).findViewById<View>(R.id.jobListItem)!!.performClick()
        val detail = launch<JobDetailActivity>(nextActivity(list)!!)
        val add = detail.findViewById<View>(R.id.jobNoteAdd)!!
        // The add button has no listener until the detail screen has loaded, so an earlier click
        // would do nothing.
        waitUntil { add.hasOnClickListeners() }
        add.performClick()
        return launch(nextActivity(detail)!!)
    }

    private fun messageList(list: JobListActivity): MessageListActivity {
        list.findViewById<View>(R.id.listMessage)!!.performClick()
        return launch(nextActivity(list)!!)
    }

    /** The recipient picker (SelectList 1003) as the note screen opens it. */
    private fun openPicker(note: JobNoteActivity): Pair<SelectListActivity, android.content.Intent> {
        waitUntil { rows(note, R.id.jobNoteRecyclerView).isNotEmpty() } // the thread's writers are the default recipients
        note.findViewById<View>(R.id.jobNoteReceive)!!.performClick()
        // The picker is opened for a result with code 1003. Its intent is returned so
        // pickRecipients can replay the result.
        val started = shadowOf(note).nextStartedActivityForResult
        assertEquals(1003, started.requestCode)
        return launch<SelectListActivity>(started.intent) to started.intent
    }

    /** Ticks [names] in the picker, presses Done and hands the result back to the note screen. */
    private fun pickRecipients(note: JobNoteActivity, vararg names: String) {
        val (pick, intent) = openPicker(note)
        // Each click toggles one row found by its visible name; a missing name fails in row().
        names.forEach { row(pick, R.id.selectListRecyclerView, it).performClick() }
        pick.findViewById<View>(R.id.btnDone)!!.performClick()
        // Delivers the picker's result to the note screen as the system would when the picker
        // closes.
        shadowOf(note).receiveResult(intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
    }

    private fun send(note: JobNoteActivity, text: String) {
        note.findViewById<EditText>(R.id.jobNoteMessage)!!.setText(text)
        note.findViewById<View>(R.id.jobNoteSend)!!.performClick()
    }

    /** Upload bodies of one kind the stand-in server accepted, oldest first. */
    private fun journal(tag: String): List<String> {
        // The journal folder is missing until the first upload, so that case yields an empty list.
        val dir = server.stateDir().resolve("journal")
        if (!Files.isDirectory(dir)) return listOf()
        // Sorted file names give the oldest upload first. Only names ending in "-" plus the tag
        // and ".xml" are kept, e.g. "-jms.xml" for the note sends these tests check.
        return Files.list(dir).use { s -> s.sorted().filter { it.toString().endsWith("-$tag.xml") }.map { Files.readString(it) }.toList() }
    }

    private fun pickerTitles(note: JobNoteActivity): List<String> {
        val (pick, _) = openPicker(note)
        // The first text in each picker row is taken as its title.
        return rows(pick, R.id.selectListRecyclerView).map { texts(it).first() }
    }

    /**
     * The message list shows one row per job thread and per topic. Opening each row shows that
     * thread's single note, with its writer and default recipients.
     */
    @Test
    fun messageListOpensJobNotesAndTopicNotes() {
        val messages = messageList(jobList())
        val jobRow = row(messages, R.id.messageListRecyclerView, "Occupancy check (10001)")
        assertTrue(texts(jobRow).contains("Please call the owner before visiting."))
        val topicRow = row(messages, R.id.messageListRecyclerView, "Safety reminders")

        jobRow.findViewById<View>(R.id.messageListItem)!!.performClick()
        val jobNotes = launch<JobNoteActivity>(nextActivity(messages)!!)
        waitUntil { rows(jobNotes, R.id.jobNoteRecyclerView).isNotEmpty() }
        // single() also proves the thread holds exactly one note.
        val bubble = texts(rows(jobNotes, R.id.jobNoteRecyclerView).single())
        assertTrue(bubble.contains("Please call the owner before visiting."))
        assertTrue(bubble.any { it.endsWith("Dispatch Desk") })
        // the thread's writer is offered as recipient with Office Admins
        assertEquals("Office Admins, Bob Baker", jobNotes.findViewById<TextView>(R.id.jobNoteReceive)!!.text.toString())

        topicRow.findViewById<View>(R.id.messageListItem)!!.performClick()
        val topicNotes = launch<JobNoteActivity>(nextActivity(messages)!!)
        assertEquals("Safety reminders", topicNotes.findViewById<TextView>(R.id.jobNoteToolbarTitle)!!.text.toString())
        waitUntil { rows(topicNotes, R.id.jobNoteRecyclerView).isNotEmpty() }
        assertTrue(texts(rows(topicNotes, R.id.jobNoteRecyclerView).single()).contains("Wear your badge on every site."))
    }

    /**
     * A note to two recipients must reach the server with both ids. It must also come back from
     * the next download, with a server id, after the local copy is deleted.
     */
    @Test
    fun noteToTwoRecipientsReachesServerAndComesBackWithDownload() {
        val list = jobList()
        val note = notesFromInfoTab(list, "10001")
        pickRecipients(note, "Quality Desk", "Bob Baker")
        // The receive line lists recipients in the picker's row order, not the order they were
        // ticked.
        assertEquals("Bob Baker, Quality Desk", note.findViewById<TextView>(R.id.jobNoteReceive)!!.text.toString())

        send(note, "Roof checked today")
        waitUntil { ShadowToast.showedToast("Note sent") }
        val body = journal("jms").single()
        assertTrue(body.contains("<i>500101</i>") && body.contains("<l>Roof checked today</l>"))
        // The upload carries one cc element per chosen recipient id, in this order.
        assertTrue(body.contains("<cc><ir>1901</ir></cc><cc><ir>1002</ir></cc>"))
        assertTrue(texts(rows(note, R.id.jobNoteRecyclerView).first { texts(it).contains("Roof checked today") })
            .any { it.endsWith("to Quality Desk, Bob Baker ") })

        // the device loses its copy; the next download brings the note back from the server
        runBlocking { db.inspLogDao().deleteByJobId(500101) }
        list.findViewById<View>(R.id.listMore)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Cleared so the earlier "downloaded" toast cannot end the wait below.
        ShadowToast.reset()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_list_download))
        waitUntil(30000) { ShadowToast.getTextOfLatestToast()?.contains("downloaded") == true }
        // A positive idOnWeb shows the restored note came from the server rather than from the
        // deleted local copy.
        assertTrue(db.inspLogDao().getInspLogByJobId(500101).single { it.log == "Roof checked today" }.idOnWeb > 0)
        val messages = messageList(list)
        row(messages, R.id.messageListRecyclerView, "(10001)").findViewById<View>(R.id.messageListItem)!!.performClick()
        val again = launch<JobNoteActivity>(nextActivity(messages)!!)
        // Two rows: the thread's original note and the one restored by the download.
        waitUntil { rows(again, R.id.jobNoteRecyclerView).size == 2 }
        assertTrue(texts(rows(again, R.id.jobNoteRecyclerView).first { texts(it).contains("Roof checked today") })
            .any { it.endsWith("to Quality Desk, Bob Baker ") })
    }

    /**
     * A topic made from the menu opens its note screen at once. The first note sent there uploads
     * the topic name and text, and the topic gets a server id. A recreated list does not reopen
     * the topic.
     */
    @Test
    fun newTopicFromMenuIsSentAndListed() {
        val list = jobList()
        list.findViewById<View>(R.id.listMessage)!!.performClick()
        // The controller is kept so the screen can be recreated at the end.
        val screen = Robolectric.buildActivity(MessageListActivity::class.java, nextActivity(list)).setup()
        val messages = screen.get()
        shadowOf(messages).clickMenuItem(R.id.menu_message_list_add)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        ok.performClick()
        assertTrue(dialog.isShowing) // an empty name is refused
        // Walks the dialog's view tree for EditTexts, since the name field is found by type rather
        // than by id.
        fun edits(v: View): List<EditText> = if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else listOf()
        edits(dialog.window!!.decorView).single().setText("Ladder safety")
        ok.performClick()
        // Saving the topic starts the note screen asynchronously, so the test waits for the start
        // to be queued.
        waitUntil { shadowOf(messages).peekNextStartedActivity() != null }

        val topic = launch<JobNoteActivity>(nextActivity(messages)!!)
        assertEquals("Ladder safety", topic.findViewById<TextView>(R.id.jobNoteToolbarTitle)!!.text.toString())
        send(topic, "Use the new ladder straps.")
        waitUntil { ShadowToast.showedToast("Note sent") }
        val body = journal("jms").single()
        assertTrue(body.contains("<tn>Ladder safety</tn>") && body.contains("<l>Use the new ladder straps.</l>"))
        // The topic gets a positive server id once its first note has been sent.
        assertTrue(db.topicDao().getAllTopicIds().single { it.title == "Ladder safety" }.idOnWeb > 0)

        val row = row(messages, R.id.messageListRecyclerView, "Ladder safety")
        assertTrue(texts(row).contains("Use the new ladder straps."))

        // Turned, the list shows again without opening the saved topic a second time.
        screen.recreate()
        // After recreation, nothing new is queued to start.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    /**
     * An empty note is refused with a dialog. With no network, a note is not sent but is kept both
     * in the text box and in the database.
     */
    @Test
    fun emptyNoteIsRefusedAndOfflineNoteIsKept() {
        val note = notesFromInfoTab(jobList(), "10002")
        send(note, "")
        assertEquals(
            note.getString(R.string.job_note_required_message),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        )

        val cm = note.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        send(note, "Gate was locked")
        assertTrue(ShadowToast.showedToast(note.getString(R.string.no_network)))
        assertEquals("Gate was locked", note.findViewById<EditText>(R.id.jobNoteMessage)!!.text.toString())
        waitUntil { db.inspLogDao().getInspLogByJobId(500102).any { it.log == "Gate was locked" } }
        // The refused empty note was never stored.
        assertFalse(db.inspLogDao().getInspLogByJobId(500102).any { it.log.isEmpty() })
    }

    /**
     * The picker's order and contents follow role and company rules. A job note leaves out a role
     * RE user, while a topic includes one, and the stored company id changes which entries appear.
     */
    @Test
    fun recipientListFollowsRoleAndCompanyRules() {
        val list = jobList()
        // a home owner (role RE) is offered on topics only
        runBlocking { db.recipientDao().insert(RecipientEntity(1903, "Hana", "Owner", "RE", false)) }
        // roles in order IA, ID, RE, IN, then temporary users; Office Admins and Property note first
        assertEquals(
            listOf("Office Admins", "Property note", "Admin", "Bob Baker", "Quality Desk", "Third-party User", "Temp Helper"),
            pickerTitles(notesFromInfoTab(list, "10001"))
        )
        // Changed after the job-note check and before the topic opens. That topic's list then
        // drops Office Admins and adds Home Owner and the inserted RE user.
        DataStoreUtils.saveSyncIntData("userCompanyId", 8210)
        val messages = messageList(list)
        row(messages, R.id.messageListRecyclerView, "Safety reminders").findViewById<View>(R.id.messageListItem)!!.performClick()
        assertEquals(
            listOf("Property note", "Admin", "Bob Baker", "Quality Desk", "Home Owner", "Hana Owner", "Third-party User", "Temp Helper"),
            pickerTitles(launch(nextActivity(messages)!!))
        )
    }
}

/*
 * Tests the job screen's Data tab through DataTabSupport's helpers. Each test logs in with
 * openList and opens a job by the text ending its list row. It then drives form rows by caption
 * through tap, type, pick and the toolbar menu. Each result is checked on screen, in the job's
 * database rows, and in what the server received through server.fieldValue, server.jobStatus or
 * the journal. List numbers map to database job ids: "HOME - 10002" is 500102, "HOME - 10003" is
 * 500103, "RENT - 10006" is 500106 and "RENT - 20003" is 500203. form lays rows out 60000 px tall
 * so all are children, while topRow measures a phone-sized 1080×800 screen.
 */
package com.calnonex.ezmobile.data

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.more.MoreActivity
import com.github.gcacace.signaturepad.views.SignaturePad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The Data tab's jobs: fill in the form, validate, run actions, complete and upload, pause, sign, groups. */
@RunWith(RobolectricTestRunner::class)
class JobDataJobsTest : DataTabSupport() {

    /**
     * The !! fails the test if the database has no header for the id.
     */
    private fun header(id: Int) = db.headerDao().getHeaderByJobId(id)!!

    /** The caption of the form row at the top of a phone-sized screen. */
    private fun topRow(detail: Activity): String {
        // Measures exactly rather than through form's tall layout, so child 0 is the first row
        // visible after the form has scrolled.
        val rv = detail.findViewById<RecyclerView>(R.id.jobDataRecyclerView)!!
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 800)
        // The first text of a row is its caption.
        return texts(rv.getChildAt(0)).first()
    }

    /**
     * A checkbox row keeps its CompoundButton under the same fieldContainer id that text rows use.
     */
    private fun checkbox(detail: Activity, caption: String) =
        row(detail, caption).findViewById<CompoundButton>(R.id.fieldContainer)!!

    @Test
    fun editedFieldsOfEveryKindAreShownAndSaved() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10003")
        // The job in progress opens on its form with the server's values.
        assertEquals(listOf("No"), selected(detail, "Property occupied?"))
        // Shows the server's values: Siding and Windows are shown selected before any edit.
        assertEquals(listOf("Siding", "Windows"), selected(detail, "Damage found"))
        assertEquals("Side door was open on the first visit.", fieldText(detail, "Note"))
        // the layout captions Exterior red; other sections keep the blue bar
        fun bar(title: String) = (row(detail, title).findViewById<View>(R.id.title_container)!!.background as ColorDrawable).color
        // Both bars must be ColorDrawable backgrounds for their colours to be compared with the
        // resource colours.
        assertEquals(listOf(detail.getColor(R.color.blue), detail.getColor(R.color.red)), listOf(bar("General"), bar("Exterior")))

        type(detail, "Comments", "Back fence leans")
        tap(detail, "Property occupied?", "Yes")
        // Checklist taps toggle: Roof is added here and Windows is removed next, leaving Roof and
        // Siding.
        tap(detail, "Damage found", "Roof")
        tap(detail, "Damage found", "Windows")
        tap(detail, "Utilities on", "Gas")
        checkbox(detail, "Property secured").performClick()
        // Three presses of plus and one of minus leave the field at 2, as checked below.
        repeat(3) { row(detail, "Grass height (in)").findViewById<View>(R.id.btn_plus)!!.performClick() }
        row(detail, "Grass height (in)").findViewById<View>(R.id.btn_minus)!!.performClick()
        waitUntil { true }
        // Saving goes through the toolbar menu; the "Saved" toast marks it done.
        menu(detail, R.id.data_menu_save)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved" }

        assertEquals(listOf("Yes"), selected(detail, "Property occupied?"))
        assertEquals(listOf("Roof", "Siding"), selected(detail, "Damage found"))
        assertTrue(checkbox(detail, "Property secured").isChecked)
        assertEquals("2", fieldText(detail, "Grass height (in)"))
        // Each key splits at "_" into group and factor, so "EXT_DAMAGE" is checked as group "EXT",
        // factor "DAMAGE" of job 500103. The checklist is stored as codes between bars ("|R|S|")
        // and the checkbox as "Yes".
        mapOf("GEN_COMM" to "Back fence leans", "GEN_OCC" to "Yes", "EXT_DAMAGE" to "|R|S|", "EXT_UTIL" to "Gas",
            "EXT_SECURE" to "Yes", "EXT_GRASS" to "2").forEach { (code, value) ->
            assertEquals(code, value, stored(500103, code.substringBefore("_"), code.substringAfter("_")))
        }
    }

    @Test
    fun startedJobCompletesOnlyWhenRequiredFieldsAreFilledAndUploadsItsValues() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10002")
        // Start asks for confirmation, which answer accepts with the positive button.
        click(detail, R.id.btnStart)
        answer()
        // Waits until Complete is shown and the form holds the required field.
        waitUntil { detail.findViewById<View>(R.id.btnComplete)?.isShown == true && captions(detail).contains("Property occupied?") }

        // Complete with the required field empty lists its messages and offers no way to complete.
        click(detail, R.id.btnComplete)
        // With the field empty, Complete opens a SelectListActivity listing both messages for that
        // one field.
        val check = nextActivity(detail)!!
        val list = launch<SelectListActivity>(check)
        assertEquals(listOf("Please answer 'Property occupied?'", "Field 'Property occupied?' is required"), listTitles(list))
        // While validation is required the list hides its Complete button, so the job cannot be
        // completed from it.
        assertFalse(list.findViewById<View>(R.id.btnSelectListComplete)!!.isShown)
        // Fix returns to the job without completing it; the header stays at "I".
        list.findViewById<View>(R.id.btnSelectListFix)!!.performClick()
        returnResult(detail, list, check)
        assertEquals("I", header(500102).status)

        // Next required brings the field to the top of the form.
        click(detail, R.id.btnNext)
        assertEquals("Property occupied?", topRow(detail))

        tap(detail, "Property occupied?", "No")
        // An encrypted field keeps its value when the screen is left and shown again.
        type(detail, "Contact phone", "2175550101")
        // The phone was typed as ten digits. Two pause/resume cycles must keep it, and it reaches
        // the server as "(217) 555-0101".
        repeat(2) { controller.pause().resume(); waitUntil { true } }
        click(detail, R.id.btnComplete)
        assertEquals("Complete the job?", latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer()
        // After the confirmation the job screen finishes by itself.
        waitUntil { detail.isFinishing }

        // The tab sends the values at once as work in progress; the list's upload sends the completion.
        assertEquals("C", header(500102).status)
        // The header is "C" locally, while the server still reports "I" until the list uploads;
        // the field values have already arrived.
        assertEquals("I", server.jobStatus(500102))
        assertEquals("No", server.fieldValue(500102, "GEN", "OCC"))
        assertEquals("Yes", server.fieldValue(500102, "EXT", "SECURE"))
        assertEquals("(217) 555-0101", server.fieldValue(500102, "GEN", "PHONE"))
    }

    @Test
    fun withValidationTurnedOffInMoreTheJobCompletesDespiteFailingFields() {
        openList("alice", "alice123")
        click(list, R.id.listMore)
        // Opens More through the list menu's popup item.
        ShadowPopupMenu.getLatestPopupMenu()!!.menu.performIdentifierAction(R.id.menu_list_more, 0)
        val more = launch<MoreActivity>(nextActivity(list)!!)
        waitUntil { more.findViewById<RecyclerView>(R.id.moreRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        // Tapping the "Require validation" row and confirming its dialog turns validation off.
        children(laidOut(more.findViewById(R.id.moreRecyclerView)!!)).first { texts(it).contains("Require validation") }.performClick()
        answer()
        more.finish()

        val detail = openJob("HOME - 10003")
        // 60 is over the 48 limit, giving the one failure listed below.
        type(detail, "Grass height (in)", "60")
        click(detail, R.id.btnComplete)
        val check = nextActivity(detail)!!
        val page = launch<SelectListActivity>(check)
        assertEquals(listOf("Grass height must be 48 in or less"), listTitles(page))
        // With validation off the list offers Complete, which completes the job despite the
        // failure.
        page.findViewById<View>(R.id.btnSelectListComplete)!!.performClick()
        returnResult(detail, page, check)
        waitUntil { detail.isFinishing }
        assertEquals("C", header(500103).status)
        // passValidation is 1 locally, and the newest "uins" upload carries it as "<bp>1</bp>".
        assertEquals(1, header(500103).passValidation)
        assertTrue(journal("uins").last().contains("<bp>1</bp>"))
    }

    @Test
    fun actionsSetOtherFieldsAndDisplayCriteriaShowGroups() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10003")
        // On load: the empty visit date is set to today.
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(Date()), fieldText(detail, "Visit date"))
        // The empty visit date is filled on load with today's date in MM/dd/yyyy. The Repairs
        // group is shown before any choice.
        assertTrue(captions(detail).contains("Repairs"))

        // The occupied answer drives the checkbox: Yes leaves it unticked and No ticks it.
        tap(detail, "Property occupied?", "Yes")
        assertFalse(checkbox(detail, "Property secured").isChecked)
        tap(detail, "Property occupied?", "No")
        assertTrue(checkbox(detail, "Property secured").isChecked)

        // Good hides Repairs. Roof "Missing" then sets the condition to Poor, which shows Repairs
        // again.
        tap(detail, "Overall condition", "Good")
        assertFalse(captions(detail).contains("Repairs"))
        tap(detail, "Roof", "Missing")
        assertEquals(listOf("Poor"), selected(detail, "Overall condition"))
        assertTrue(captions(detail).contains("Repairs"))
        // The action changes the view model's field value too, not only the buttons shown.
        assertEquals("Poor", vm(detail).fieldList.first { it.factorCode == "COND" }.value)
    }

    @Test
    fun anActionOfARepeatedGroupActsOnTheInstanceThatChanged() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20002")
        openDataTab(detail)
        waitUntil { detail.findViewById<RecyclerView>(R.id.jobDataRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        // ROOM1 (Kitchen) is already clean; the Bedroom (ROOM2) is set clean.
        val rows = children(form(detail))
        // Index of the Bedroom row, found by the text of its name field.
        val bedroom = rows.indexOfFirst { it.findViewById<TextView>(R.id.fieldContainer)?.text?.toString() == "Bedroom" }
        // Dropping the rows before Bedroom makes the first "Room condition" found the one in the
        // Bedroom instance.
        buttons(rows.drop(bedroom).first { texts(it).firstOrNull() == "Room condition" }).first { it.text.toString() == "Clean" }.performClick()
        waitUntil { true }
        fun items(room: String) = vm(detail).fieldList.first { it.groupCode == room && it.factorCode == "RITEMS" }.value
        // Comparing one pair checks both rooms in a single assertion: ROOM2 gets "|B|L|T|" and
        // ROOM1 stays empty.
        assertEquals("|B|L|T|" to "", items("ROOM2") to items("ROOM1"))
    }

    @Test
    fun tickedTasksAreNotedOnceInTheChecklistNote() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        listOf("Trash out", "Doors locked", "Lights off").forEach { tap(detail, "Finished tasks", it) }
        // The note collects "Done: " and then each ticked task followed by "; ", in tap order. It
        // is read from the comment group with an empty factor code.
        assertEquals("Done: Trash out; Doors locked; Lights off; ", BaseRenderModule.getFieldValue(vm(detail).jobDetail, AppVariables.GROUP_CODE_INSPECTION_COMMENT, ""))
    }

    @Test
    fun failingValidatorsAreListedWithTheirMessagesAndLeadToTheirFields() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10003")
        // "55501" fails both phone rules, and Grass at 60 fails its limit. Poor adds the comment
        // rule and the photo rule.
        type(detail, "Contact phone", "55501")
        type(detail, "Grass height (in)", "60")
        tap(detail, "Overall condition", "Poor")

        menu(detail, R.id.data_menu_validation)
        val intent = nextActivity(detail)!!
        val page = launch<SelectListActivity>(intent)
        // Sorted, so the comparison does not depend on the order the page lists them in.
        assertEquals(listOf("Comments are required when the condition is Poor", "Contact phone must look like 217-555-0101",
            "Field 'Contact phone' is an invalid phone number. Please enter your 10-digit phone number, beginning with the area code. " +
                "(Example: '(555) 555-5555' or '555-555-5555' or '555 555 5555').",
            "Grass height must be 48 in or less", "Take at least 1 Damage photo when the condition is Poor."), listTitles(page).sorted())
        // Choosing the Grass message returns to the job, and that row becomes the first visible
        // row.
        children(laidOut(page.findViewById(R.id.selectListRecyclerView)!!)).first { texts(it).first().startsWith("Grass") }.performClick()
        returnResult(detail, page, intent)
        assertEquals("Grass height (in)", topRow(detail))

        // The photo rule has no row: choosing it opens the Photo tab.
        menu(detail, R.id.data_menu_validation)
        // Choosing the photo rule switches to the Photo tab, since no form row belongs to it.
        pick(detail, "Take at least 1 Damage photo when the condition is Poor.")
        waitUntil { detail.findViewById<View>(R.id.jobPhotoRecyclerView)?.isShown == true }
    }

    @Test
    fun fieldCameraPhotoIsLinkedToItsField() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10003")
        // The row's camera action opens the camera for this field.
        row(detail, "Grass height (in)").findViewById<View>(R.id.cameraAction)!!.performClick()
        val intent = nextActivity(detail)!!
        val camera = openCamera(intent)
        camera.findViewById<View>(R.id.camera_capture_button)!!.performClick()
        // The captured photo is stored for job 500103 with linkCode "EXT_GRASS", the field's group
        // and factor codes.
        waitUntil { db.inspAttDao().getInspAttByJobId(500103).any { it.linkCode == "EXT_GRASS" } }
        camera.findViewById<View>(R.id.camera_close_button)!!.performClick()
        returnResult(detail, camera, intent)
        // After the camera returns, the row shows its photo strip.
        waitUntil { row(detail, "Grass height (in)").findViewById<View>(R.id.photoRecyclerView)!!.isShown }
    }

    @Test
    fun pauseAndResumeAreRecordedAndUploaded() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        val pause = detail.findViewById<TextView>(R.id.btnPauseText)!!
        assertEquals("Pause", pause.text.toString())
        // Pausing sets actionType 3 on the header and uploads an "rvroinfo" body; the button text
        // switches to Resume.
        click(detail, R.id.btnPause)
        waitUntil { journal("rvroinfo").size == 1 }
        assertEquals("Resume", pause.text.toString())
        assertEquals(3, header(500203).actionType)
        assertTrue(journal("rvroinfo")[0].contains("<msg>Bob Baker has paused [R-1] Turnover redo at Lake Tower</msg>"))

        // Waits until no pause/resume record is left with syncStatus 0, which the check on the
        // second body relies on.
        waitUntil { db.jobActionDao().getPauseResumeToUpload().none { it.syncStatus == 0 } }
        click(detail, R.id.btnPause)
        waitUntil { journal("rvroinfo").size == 2 }
        assertEquals("Pause", pause.text.toString())
        // Resuming sets actionType 4 and the text back to Pause.
        assertEquals(4, header(500203).actionType)
        // Only the resume goes up the second time: the pause was marked as sent.
        assertTrue(journal("rvroinfo")[1].contains("has resumed") && !journal("rvroinfo")[1].contains("has paused"))
    }

    @Test
    fun signatureIsAcceptedOnlyWhenDrawnWithNameAndDate() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        val disclosure = "I confirm the unit was checked as recorded."
        row(detail, disclosure).findViewById<View>(R.id.btnAccept)!!.performClick()
        // Accept on an empty pad with no name or date lists all three missing parts in one dialog.
        assertEquals("Please write your signature in the box before pressing 'Accept' button.\n\n'Signature By' is required.\n'Signature Date' is required.",
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer()

        type(detail, "Signed by", "Dana Fox")
        // DatePicker months count from 0, so month 11 is shown as 12 in the field.
        row(detail, "Signature date").findViewById<View>(R.id.fieldAction)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(2026, 11, 14)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { true }
        assertEquals("12/14/2026", fieldText(detail, "Signature date"))
        // A stroke across the pad.
        val pad = row(detail, disclosure).findViewById<SignaturePad>(R.id.signaturePad)!!
        // Four events 20 ms apart draw one stroke: down at x 20, two moves, up at x 320, each with
        // y = x/4 + 20 (25 up to 100).
        var t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 220f, MotionEvent.ACTION_UP to 320f)
            .forEach { (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x / 4 + 20f, 0)); t += 20 }
        row(detail, disclosure).findViewById<View>(R.id.btnAccept)!!.performClick()
        // An accepted signature is stored as "acceptedSignatureByEZ.jpg" for job 500203. Its
        // Accept button is hidden and the file under Photo/500203 is not empty.
        waitUntil { db.inspAttDao().getInspAttByJobId(500203).any { it.name == "acceptedSignatureByEZ.jpg" } }
        assertFalse(row(detail, disclosure).findViewById<View>(R.id.btnAccept)!!.isShown)
        assertTrue(File(app.filesDir, "Photo/500203/acceptedSignatureByEZ.jpg").length() > 0)
    }

    @Test
    fun repeatingGroupIsAddedFromTheMenuAndDeletedFromItsTitleAndSectionsAreListed() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        assertEquals(1, captions(detail).count { it == "Room" })
        // Add group offers a list of groups; picking Room adds a second Room instance.
        menu(detail, R.id.data_menu_add_group)
        pick(detail, "Room")
        assertEquals(2, captions(detail).count { it == "Room" })
        // The group codes of both instances' RNAME fields must match the ROOM rows saved in
        // inspFG.
        val rooms = vm(detail).fieldList.filter { it.factorCode == "RNAME" }.map { it.groupCode }
        menu(detail, R.id.data_menu_save)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved" }
        assertEquals(rooms.toSet(), db.inspFGDao().getInspFGByJobId(500203).filter { it.realGroupCode == "ROOM" }.map { it.groupCode }.toSet())

        // The section list jumps to a section.
        menu(detail, R.id.data_menu_group_list)
        // Choosing a section in the section list scrolls it to the top.
        pick(detail, "Final checklist")
        assertEquals("Final checklist", topRow(detail))

        // Each Room title has a delete action; the last instance is removed after confirmation,
        // and after saving one ROOM row remains.
        children(form(detail)).last { texts(it).first() == "Room" }.findViewById<View>(R.id.fieldAction)!!.performClick()
        answer()
        assertEquals(1, captions(detail).count { it == "Room" })
        menu(detail, R.id.data_menu_save)
        waitUntil { db.inspFGDao().getInspFGByJobId(500203).count { it.realGroupCode == "ROOM" } == 1 }
    }

    @Test
    fun popupListSetsTheFieldToTheChosenText() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        // The "Select…" button opens the popup list.
        buttons(row(detail, "Extra charges")).first { it.text.toString() == "Select…" }.performClick()
        val intent = nextActivity(detail)!!
        val page = launch<SelectListActivity>(intent)
        assertEquals(listOf("None", "Cleaning fee", "Damage fee"), listTitles(page))
        // Each item's name view must get a width after layout.
        assertTrue(children(laidOut(page.findViewById(R.id.selectListRecyclerView)!!)).all { it.findViewById<View>(R.id.select_list_item_name)!!.width > 0 })
        // Index 1 is "Cleaning fee". After the return, the row's button shows that text selected,
        // and saving stores it under INV/EXTRA.
        children(laidOut(page.findViewById(R.id.selectListRecyclerView)!!))[1].performClick()
        returnResult(detail, page, intent)
        assertTrue(buttons(row(detail, "Extra charges")).any { it.text.toString() == "Cleaning fee" && it.isSelected })
        menu(detail, R.id.data_menu_save)
        waitUntil { stored(500203, "INV", "EXTRA") == "Cleaning fee" }
    }

    @Test
    fun beforeItsWindowAJobIsOnlySavedAndItsDataUploaded() {
        openList("alice", "alice123")
        val detail = openJob("RENT - 10006")
        openDataTab(detail)
        // Before the job's window the Complete button reads "Save".
        waitUntil { detail.findViewById<TextView>(R.id.btnCompleteText)?.text?.toString() == "Save" }
        type(detail, "Unit number", "4B")
        // Save only stores the job: the status stays "I", the unit number reaches the server, and
        // the screen stays open.
        click(detail, R.id.btnComplete)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved" }
        assertEquals("I", header(500106).status)
        assertEquals("4B", server.fieldValue(500106, "UNIT", "UNITNO"))
        assertFalse(detail.isFinishing)
    }
}

/*
 * Robolectric tests of reporting an issue from a job, and of scanning barcodes into a job's scan
 * field. The issue test fills the report screen, adds a photo through the camera and checks the
 * sent "ris" message and the file the server stored. The scan tests render a code with ZXing into
 * a bitmap, hand it to the scanner's camera view, then check the form row and the stored scan
 * record. openScanner stores the scanner intent and activity in lateinit fields that closeScanner
 * reads, so each test must open the scanner before closing it.
 */
package com.calnonex.ezmobile.data

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.budiyev.android.codescanner.CodeScannerView
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.ui.camera.ScannerActivity
import com.calnonex.ezmobile.ui.job.ReportIssueActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Report an issue and scan a barcode from the Data tab. */
@RunWith(RobolectricTestRunner::class)
class ReportIssueScanTest : DataTabSupport() {

    @Test
    fun issueWithBucketPriorityNoteAndPhotoReachesTheServer() {
        openList("alice", "alice123")
        val detail = openJob("HOME - 10003")
        click(detail, R.id.btnUrgent)
        val issueIntent = nextActivity(detail)!!
        val issue = launch<ReportIssueActivity>(issueIntent)
        // The bucket picker appears only once the issue screen has loaded.
        waitUntil { issue.findViewById<View>(R.id.reportIssueIssueBucketContainer)!!.isShown }
        click(issue, R.id.reportIssueHigh)
        click(issue, R.id.reportIssueBucketName)
        pick(issue, "Broken window")
        assertEquals("Broken window", issue.findViewById<TextView>(R.id.reportIssueBucketName)!!.text.toString())
        issue.findViewById<EditText>(R.id.reportIssueNote)!!.setText("Kitchen window cracked")
        click(issue, R.id.reportIssueOpenIssuesLinker)
        // The open-issues link starts a web page whose URL names the job.
        assertEquals("/downloads/downLoadSMS.aspx?id=1001&type=IssueLatest&j=500103", nextActivity(issue)!!.getStringExtra("EXTRA_WEB_VIEW_URL"))

        // The grid's last tile takes a photo for the issue.
        val grid = laidOut(issue.findViewById(R.id.reportIssueRecyclerView)!!)
        // The grid's last tile starts the camera. After one capture the grid holds that photo plus
        // this tile, hence the count of 2 below.
        grid.getChildAt(grid.childCount - 1).findViewById<View>(R.id.jobPhotoItemImage)!!.performClick()
        val camera = openCamera(nextActivity(issue)!!)
        camera.findViewById<View>(R.id.camera_capture_button)!!.performClick()
        // A photo taken for an issue is stored with a nonzero issue id, which sets it apart from
        // the job's other photos.
        waitUntil { db.inspAttDao().getInspAttByJobId(500103).any { it.issueId != 0L } }
        camera.findViewById<View>(R.id.camera_close_button)!!.performClick()
        waitUntil { laidOut(grid).childCount == 2 }

        click(issue, R.id.reportIssueSend)
        waitUntil { issue.isFinishing }
        assertEquals("Issue reported", ShadowToast.getTextOfLatestToast())
        val sent = journal("ris").single()
        // Each expected fragment is also the assertion message, so a failure names the fragment
        // that is missing.
        listOf("<i>500103</i>", "<pr>High</pr>", "<cm>Kitchen window cracked</cm>", "<qc>2</qc>", "<np>1</np>").forEach {
            assertTrue(it, sent.contains(it))
        }
        // The server keeps one folder per reported issue, and this issue's folder must hold
        // exactly the one photo.
        assertEquals(1, File(server.stateDir().toFile(), "issues").listFiles()!!.single().listFiles()!!.size)
    }

    @Test
    fun knownCodeFillsTheScanFieldWithItsNameAndCount() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        val camera = openScanner(detail)
        // The same smoke detector twice: the second scan only adds to the count.
        repeat(2) {
            // The test expects deliverFrame to accept the frame and return true.
            assertTrue(camera.deliverFrame(code("012345678905", BarcodeFormat.UPC_A)))
            waitUntil { ShadowToast.getTextOfLatestToast() == "Scan saved" }
            // Clearing the toast makes the next wait see a fresh "Scan saved" rather than this
            // one.
            ShadowToast.reset()
            // The main looper's clock moves 300 ms on before the next frame is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        closeScanner(detail)
        waitUntil { captions(detail).contains("Smoke detector") }
        assertEquals("2", fieldText(detail, "Smoke detector"))
        val scan = db.insptnSubDao().getInsptnSubByJobId(500203).single { it.type == "S" }
        // The scan is stored as one record of type "S". A second scan of the same code raises its
        // volume to 2 and adds no second record.
        assertEquals(listOf("INV", "SCAN", "INV-100", "Smoke detector", "2"), listOf(scan.fctGrpCode, scan.prcFctCode, scan.value, scan.name, scan.volume))

        // + on the scanned row changes its count.
        row(detail, "Smoke detector").findViewById<View>(R.id.btn_plus)!!.performClick()
        // Plus on the scanned row updates the stored scan record's volume, here from 2 to 3.
        waitUntil { db.insptnSubDao().getInsptnSubByJobId(500203).single { it.type == "S" }.volume == "3" }
    }

    @Test
    fun unknownCodeAsksForANameAndIsAddedUnderIt() {
        openList("bob", "bob456")
        val detail = openJob("RENT - 20003")
        val camera = openScanner(detail)
        assertTrue(camera.deliverFrame(code("SHELF-77", BarcodeFormat.QR_CODE)))
        waitUntil { dialog("Scan") != null }
        val ask = dialog("Scan")!!
        // The name dialog is searched for its only text field. single() fails if there are none or
        // several.
        allViews(ask.window!!.decorView).filterIsInstance<EditText>().single().setText("Door stop")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Scan saved" }
        closeScanner(detail)
        waitUntil { captions(detail).contains("Door stop") }
        // A code added under a typed name starts with a count of 1.
        assertEquals("1", fieldText(detail, "Door stop"))
    }

    /**
     * Both fields are set by openScanner and read by closeScanner. Calling closeScanner first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var scannerIntent: Intent
    private lateinit var scanner: ScannerActivity

    /** Taps the scan button of the form's scan field; returns the scanner's camera view. */
    private fun openScanner(detail: Activity): CodeScannerView {
        row(detail, "Scanned items").findViewById<View>(R.id.cameraAction)!!.performClick()
        scannerIntent = nextActivity(detail)!!
        scanner = launch(scannerIntent)
        waitUntil { scanner.findViewById<CodeScannerView>(R.id.scanner_view) != null }
        return scanner.findViewById(R.id.scanner_view)!!
    }

    private fun closeScanner(detail: Activity) {
        scanner.findViewById<View>(R.id.scanner_close_button)!!.performClick()
        returnResult(detail, scanner, scannerIntent)
    }

    /** A printed code as the camera sees it. */
    private fun code(text: String, format: BarcodeFormat): Bitmap {
        // The bitmap takes the matrix's own size rather than the 400 by 200 asked for, so every
        // module is copied.
        val m = MultiFormatWriter().encode(text, format, 400, 200)
        val b = Bitmap.createBitmap(m.width, m.height, Bitmap.Config.ARGB_8888)
        // Set bits become black pixels and clear bits white, giving the high contrast a printed
        // code has.
        for (x in 0 until m.width) for (y in 0 until m.height) b.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        return b
    }

    /**
     * Collects the whole view tree depth first, parent before children, so views nested in a
     * dialog's layout can be found.
     */
    private fun allViews(v: View): List<View> = listOf(v) + if (v is ViewGroup) children(v).flatMap { allViews(it) } else listOf()

    /** The dialog on screen titled [title]. */
    private fun dialog(title: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title }
}

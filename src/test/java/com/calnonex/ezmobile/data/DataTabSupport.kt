package com.calnonex.ezmobile.data

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cameradevice.StandInCamera
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.ui.camera.CameraActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.job.JobDetailViewModel
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Shared steps of the Data-tab tests: log in, let the list download, open a job, use its form rows. */
abstract class DataTabSupport : AppTestSupport() {

    lateinit var list: JobListActivity
    /** The job screen's lifecycle, to leave it and come back as the user does. */
    lateinit var controller: ActivityController<JobDetailActivity>
    val app: Application get() = RuntimeEnvironment.getApplication()
    val db: AppDatabase get() = AppDatabase.getDatabase(app)

    /** The phone's camera is the stand-in of stubs/java/cameradevice, given to CameraX and granted to the app. */
    @Before
    fun standInCamera() {
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun releaseCamera() {
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    /** Starts the camera [intent] names and waits until its (stand-in) camera is open. */
    fun openCamera(intent: Intent): CameraActivity {
        val camera = launch<CameraActivity>(intent)
        waitUntil {
            val provider = ProcessCameraProvider.getInstance(app)
            provider.isDone && provider.get().availableCameraInfos.first().cameraState.value?.type == CameraState.Type.OPEN
        }
        return camera
    }

    /** Logs in and waits for the downloaded list; the acceptance page (bob) is closed with Back first. */
    fun openList(user: String, password: String): JobListActivity {
        list = launch(logIn(startApp() as LoginActivity, user, password)!!)
        val rv = list.findViewById<RecyclerView>(R.id.listRecyclerView)!!
        waitUntil(30000) {
            nextActivity(list)?.let { web -> closeForResult(list, launch(web), web) }
            (rv.adapter?.itemCount ?: 0) > 1
        }
        return list
    }

    /** Presses Back on [page] and hands its result to [caller] as the system would. */
    fun closeForResult(caller: Activity, page: Activity, intent: Intent) {
        (page as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        returnResult(caller, page, intent)
    }

    /** Hands the result [page] set to [caller] (activity or its fragment) as the system would. */
    fun returnResult(caller: Activity, page: Activity, intent: Intent) {
        val shadow = shadowOf(page)
        shadowOf(caller).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
        waitUntil { true }
    }

    /** Taps the list row whose texts end in [jobNo] ("HOME - 10003") and starts the job screen it opens. */
    fun openJob(jobNo: String): JobDetailActivity {
        val rv = laidOut(list.findViewById(R.id.listRecyclerView)!!)
        val row = children(rv).first { texts(it).any { t -> t.endsWith(jobNo) } }
        row.findViewById<View>(R.id.jobListItem)!!.performClick()
        controller = Robolectric.buildActivity(JobDetailActivity::class.java, nextActivity(list)!!).setup()
        val detail = controller.get()
        waitUntil {
            vm(detail).isDataInitialized() && (detail.findViewById<RecyclerView>(R.id.jobDataRecyclerView)?.adapter?.itemCount ?: 0 > 0 ||
                detail.findViewById<View>(R.id.jobInfoRecyclerView)?.isShown == true)
        }
        return detail
    }

    /** Switches the job screen to its Data tab; the tabs are enabled once the Info tab has its job. */
    fun openDataTab(detail: JobDetailActivity) {
        val tabs = detail.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        waitUntil { tabs.menu.findItem(R.id.nav_job_data).isEnabled }
        tabs.selectedItemId = R.id.nav_job_data
    }

    fun vm(detail: JobDetailActivity) = ViewModelProvider(detail)[JobDetailViewModel::class.java]

    fun form(detail: Activity): RecyclerView = laidOut(detail.findViewById(R.id.jobDataRecyclerView)!!)

    /** Captions of the form rows on screen. */
    fun captions(detail: Activity) = children(form(detail)).map { texts(it).firstOrNull() ?: "" }

    /** The form row whose first text is [caption]. */
    fun row(detail: Activity, caption: String): View =
        children(form(detail)).first { texts(it).firstOrNull() == caption }

    /** Taps the choice button [choice] of a checklist / radio / yes-no row. */
    fun tap(detail: Activity, caption: String, choice: String) {
        buttons(row(detail, caption)).first { it.text.toString() == choice }.performClick()
        waitUntil { true }
    }

    /** The choices of a row that are shown selected. */
    fun selected(detail: Activity, caption: String) =
        buttons(row(detail, caption)).filter { it.isSelected }.map { it.text.toString() }

    /** Types [text] into a row's field key by key and presses the keyboard's Done. */
    fun type(detail: Activity, caption: String, text: String) {
        val field = row(detail, caption).findViewById<EditText>(R.id.fieldContainer)!!
        field.setText("")
        text.forEach { field.text.append(it) }
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitUntil { true }
    }

    /** Opens the list [caller] started, taps the row titled [title] and returns the choice to [caller]. */
    fun pick(caller: Activity, title: String) {
        val intent = nextActivity(caller)!!
        val page = launch<SelectListActivity>(intent)
        children(laidOut(page.findViewById(R.id.selectListRecyclerView)!!)).first { texts(it).contains(title) }.performClick()
        returnResult(caller, page, intent)
    }

    /** The titles a select list shows. */
    fun listTitles(page: Activity) = children(laidOut(page.findViewById(R.id.selectListRecyclerView)!!)).map { texts(it).first() }

    fun fieldText(detail: Activity, caption: String) =
        row(detail, caption).findViewById<TextView>(R.id.fieldContainer)!!.text.toString()

    fun click(detail: Activity, id: Int) {
        detail.findViewById<View>(id)!!.performClick()
        waitUntil { true }
    }

    /** Taps a Data-tab menu item as the toolbar does. */
    fun menu(detail: JobDetailActivity, id: Int) {
        detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.jobDataToolbar)!!.menu.performIdentifierAction(id, 0)
        waitUntil { true }
    }

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Answers the dialog on screen with its positive button. */
    fun answer() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
    }

    /** What the app's database holds for a field of a job. */
    fun stored(jobId: Int, group: String, factor: String) =
        db.insptnDao().getInsptnByJobId(jobId).firstOrNull { it.groupCode == group && it.factorCode == factor }?.value

    /** The upload bodies the server accepted under [tag], in order. */
    fun journal(tag: String) = java.io.File(server.stateDir().toFile(), "journal").listFiles().orEmpty()
        .filter { it.name.endsWith("-$tag.xml") }.sortedBy { it.name }.map { it.readText() }

    fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(0, 0); rv.layout(0, 0, 1080, 60000); return rv
    }

    fun children(v: ViewGroup): List<View> = (0 until v.childCount).map { v.getChildAt(it) }

    fun buttons(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is ViewGroup -> children(v).flatMap { buttons(it) }
        else -> listOf()
    }
}

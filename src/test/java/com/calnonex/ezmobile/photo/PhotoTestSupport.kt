/*
 * Takes each test from login through to a job's photo screens, and gives it ways to drive and read
 * those screens. Every activity is started through start, which keeps its ActivityController, so
 * leave and back can later pause and resume that screen around another one. Results go back to a
 * caller by hand: the test launches the opened screen and hands its result code and intent to the
 * caller's shadow. Reads go straight to the app's database and photo folder, and gallery images
 * are real JPEG files served through the content resolver. freshDeviceState must run before the
 * app first asks CameraX for its provider, and settleAndReleaseCamera lets background work end
 * before the next test.
 */
package com.calnonex.ezmobile.photo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import cameradevice.StandInCamera
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.ui.camera.CameraActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.TaskManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The user's way to a job's photos: log in, let the list download, tap the row's camera icon;
 * then the camera, the album and the photo grid as the user works them. The phone's camera is
 * the stand-in of stubs/java/cameradevice, given to CameraX before the app opens it.
 */
abstract class PhotoTestSupport : AppTestSupport() {

    /**
     * Robolectric's application object, which the app under test also runs in.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The same database singleton the app uses, so reads see its writes.
     */
    val db: AppDatabase get() = AppDatabase.getDatabase(app)
    /**
     * Filled only by start; leave and back look an activity up here with !!, so they work only on
     * activities started that way.
     */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** The app keeps its database and CameraX in process-wide singletons: start both afresh. */
    @Before
    fun freshDeviceState() {
        // Run on its own thread and joined, because Room refuses clearAllTables on the main
        // thread.
        Thread { db.clearAllTables() }.apply { start(); join() }
        // shutdown clears the provider left by an earlier test, so configureInstance can install
        // the StandInCamera config before the app's first getInstance.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
        ProcessCameraProvider.configureInstance(StandInCamera.config())
    }

    /** Lets the syncs and photo uploads a test started finish, then gives the camera back. */
    @After
    fun settleAndReleaseCamera() {
        // First waits until no list screen shows its progress bar, meaning their syncs are done.
        waitUntil(30000) { controllers.keys.filterIsInstance<JobListActivity>().all { !busy(it) } }
        runBlocking { TaskManager.waitForAllTasks() }
        waitUntil { true }
        // Shutting down the provider detaches the camera before the next test configures it
        // afresh.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
    }

    private fun busy(list: JobListActivity) = list.findViewById<View>(R.id.listProgressBar)!!.visibility == View.VISIBLE

    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        controllers[controller.get()] = controller
        return controller.get()
    }

    /** [under] leaves the screen for another one, and comes back when that one is done. */
    fun leave(under: Activity) { controllers[under]!!.pause().stop() }
    /**
     * Restart then resume, as when the covering screen closes.
     */
    fun back(under: Activity) { controllers[under]!!.restart().resume() }

    /** Logs in and waits for the downloaded list (an acceptance page it opens is left with Back). */
    fun openList(user: String, password: String, jobNo: String): JobListActivity {
        val list = start<JobListActivity>(logIn(startApp() as LoginActivity, user, password)!!)
        waitUntil(30000) {
            // Peeks at what the list started; only a WebViewActivity is consumed here, so other
            // started screens stay for later calls.
            val page = shadowOf(list).peekNextStartedActivityForResult()
            if (page?.intent?.component?.className == WebViewActivity::class.java.name) {
                shadowOf(list).nextStartedActivityForResult
                val web = launch<WebViewActivity>(page.intent)
                web.onBackPressedDispatcher.onBackPressed()
                // The page's result, after Back, is handed to the list as if the page had returned
                // by itself.
                shadowOf(list).receiveResult(page.intent, shadowOf(web).resultCode, shadowOf(web).resultIntent)
            }
            // Ready once the job's row is listed, a toast has been shown, and the list is no
            // longer busy.
            row(list, jobNo) != null && ShadowToast.shownToastCount() > 0 && !busy(list)
        }
        return list
    }

    /** The row's camera icon: the job opens on its Photo tab, which is ready once its menu is. */
    fun openPhotos(list: JobListActivity, jobNo: String): JobDetailActivity {
        row(list, jobNo)!!.findViewById<View>(R.id.jobCamera)!!.performClick()
        // The intent the list started for the row's camera icon is run as a real
        // JobDetailActivity.
        val detail = start<JobDetailActivity>(nextActivity(list)!!)
        waitUntil { toolbar(detail).menu.findItem(R.id.menu_photo_album) != null }
        return detail
    }

    /** The camera the Photo tab opens by itself for a job without photos. */
    fun cameraOpened(detail: JobDetailActivity): Intent {
        var next: Intent? = null
        // Keeps asking nextActivity until it returns an intent for CameraActivity.
        waitUntil { next = nextActivity(detail); next?.component?.className == CameraActivity::class.java.name }
        return next!!
    }

    fun toolbar(detail: JobDetailActivity) = detail.findViewById<Toolbar>(R.id.jobPhotoToolbar)!!

    /** Taps an item of the Photo tab's toolbar menu. */
    fun tapMenu(detail: JobDetailActivity, id: Int) {
        waitUntil { toolbar(detail).menu.findItem(id) != null }
        // Performing the item by id is how a tap on the toolbar menu is imitated.
        toolbar(detail).menu.performIdentifierAction(id, 0)
        waitUntil { true }
    }

    /** The grid as the user sees it: stage titles, each followed by one "photo" per tile. */
    fun grid(detail: JobDetailActivity): List<String> {
        val rv = detail.findViewById<RecyclerView>(R.id.jobPhotoRecyclerView)!!
        // A layout 20000 high lets the RecyclerView bind every row at once, not only those that
        // would fit on a phone screen.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            // Rows with a jobPhotoTitle are stage headers; any other row is shown as "photo".
            it.findViewById<TextView>(R.id.jobPhotoTitle)?.text?.toString() ?: "photo"
        }
    }

    /** The photo tiles on screen, in grid order. */
    fun tiles(detail: JobDetailActivity): List<View> {
        val rv = detail.findViewById<RecyclerView>(R.id.jobPhotoRecyclerView)!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // mapNotNull drops the header rows, which have no jobPhotoItemImage.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById(R.id.jobPhotoItemImage) }
    }

    fun photos(jobId: Int): List<InspAttEntity> = db.inspAttDao().getInspAttByJobId(jobId)
    fun photoFile(jobId: Int, name: String) = File(PhotoUtils.getOutputJobFolder(jobId), name)
    /**
     * Fails if the job has no header row.
     */
    fun status(jobId: Int) = db.headerDao().getHeaderByJobId(jobId)!!.status

    /**
     * Opens the camera the Photo tab started, through its permission screen (the user allows the
     * camera), and waits until the camera is bound and the counts have come back.
     */
    fun openCamera(detail: JobDetailActivity, cameraIntent: Intent): CameraActivity {
        // The Photo tab is stopped first, as it is when the camera covers it.
        leave(detail)
        val camera = start<CameraActivity>(cameraIntent)
        // Set only if the camera asked for a permission; the answer then grants every permission
        // it asked for.
        val request = shadowOf(camera).lastRequestedPermission
        if (request != null) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        waitUntil {
            val provider = ProcessCameraProvider.getInstance(app)
            // Done when the provider's future has resolved and the single camera reports OPEN,
            // which StandInCamera sets once use cases attach.
            provider.isDone && provider.get().availableCameraInfos.first().cameraState.value?.type == CameraState.Type.OPEN
        }
        return camera
    }

    fun cameraText(camera: CameraActivity, id: Int) = camera.findViewById<TextView>(id)!!.text.toString()

    /** Presses the shutter and waits until the photo is saved. */
    fun shoot(camera: CameraActivity, jobId: Int) {
        val before = photos(jobId).size
        camera.findViewById<View>(R.id.camera_capture_button)!!.performClick()
        // A photo counts as saved once its row is in the database.
        waitUntil { photos(jobId).size > before }
        waitUntil { true }
    }

    /** A select list [from] opened: the user taps the row titled [title]; the result goes back. */
    fun pick(from: Activity, title: String) {
        // Takes the pending started activity, so a second pick needs a second select list to have
        // been opened.
        val opened = shadowOf(from).nextStartedActivityForResult
        check(opened.intent.component!!.className == SelectListActivity::class.java.name)
        val list = launch<SelectListActivity>(opened.intent)
        val rv = list.findViewById<RecyclerView>(R.id.selectListRecyclerView)!!
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        val rowView = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.select_list_item_name)?.text == title }
        rowView.findViewById<View>(R.id.select_list_item)!!.performClick()
        // The select list's own result code and intent go back to the caller.
        shadowOf(from).receiveResult(opened.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        waitUntil { true }
    }

    /** A real JPEG file in the phone's gallery, as content://media/... with its EXIF taken date and GPS. */
    fun galleryImage(name: String, takenOn: String?, lat: Double? = null, lng: Double? = null): Uri {
        val file = File(app.cacheDir, "gallery-$name")
        // ImageIO writes the JPEG on the JVM; a new TYPE_INT_RGB image is all black.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        ExifInterface(file.path).apply {
            // With no taken date the file has no original date tag at all, which the date check
            // must refuse.
            if (takenOn != null) setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, takenOn)
            if (lat != null && lng != null) setLatLong(lat, lng)
            saveAttributes()
        }
        val uri = Uri.parse("content://media/external/images/media/$name")
        // The supplier opens the file anew on each open of the URI, so the app can read it more
        // than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    /** Album in the menu: the system picker opens; the user picks [images] and it returns. */
    fun importFromAlbum(detail: JobDetailActivity, vararg images: Uri) {
        tapMenu(detail, R.id.menu_photo_album)
        // The album item must have started the system chooser, which is taken off the pending list
        // here.
        val picker = shadowOf(detail).nextStartedActivityForResult
        check(picker.intent.action == Intent.ACTION_CHOOSER)
        leave(detail)
        val result = Intent().apply {
            // All images go back in one ClipData with an empty label, the first one creating it;
            // calling with no images throws here.
            clipData = ClipData.newRawUri("", images.first()).also { clip -> images.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        // The result is delivered while the Photo tab is stopped, as when the picker covers it,
        // and then the tab is resumed.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, result)
        back(detail)
    }

    /** Taps photo tiles (selecting them) by their place in the grid. */
    fun select(detail: JobDetailActivity, vararg index: Int) {
        // The tiles are looked up again for each tap, because the grid may rebind after a
        // selection.
        index.forEach { tiles(detail)[it].performClick() }
        waitUntil { true }
    }
}

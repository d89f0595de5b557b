/*
 * Drives the camera screen the way a user would, then checks what the user would see. Each test
 * opens a job's Photo tab from the list and takes over the camera intent that the tab starts on
 * its own. It then taps views of CameraActivity and checks the results in four places: the
 * activity's labels, CameraX's own torch and zoom state, the photo rows in the database, and the
 * files on disk. Every step that starts background work is followed by waitUntil on its visible
 * outcome, so no assertion runs before the app has caught up.
 */
package com.calnonex.ezmobile.photo

import android.content.Intent
import android.view.KeyEvent
import android.widget.SeekBar
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.exifinterface.media.ExifInterface
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.ui.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are drawn and decoded as on a phone
class CameraJobsTest : PhotoTestSupport() {

    /**
     * A job without photos opens the camera by itself; the user picks the stage on the camera's
     * label, takes two photos (shutter, then volume-down) where the phone has a GPS fix, and closes
     * the camera: the Photo tab lists both under that stage, the files are on disk with their GPS,
     * and the job moves from A to I.
     */
    @Test
    fun takePhotosUnderChosenStage() {
        // The list is searched by the job's number 10002, while its photo rows and status are read
        // below by the id 500102.
        val detail = openPhotos(openList("alice", "alice123", "10002"), "10002")
        // cameraOpened takes the intent that the Photo tab started by itself for this job, which
        // has no photos; openCamera then runs it with the Photo tab stopped underneath.
        val camera = openCamera(detail, cameraOpened(detail))
        assertEquals("A", status(500102))
        // Before any choice, the label shows the first stage and the taken counter starts at 0.
        assertEquals("Front view", cameraText(camera, R.id.camera_photo_label))
        assertEquals("0", cameraText(camera, R.id.camera_photo_taken))

        // Tapping the label starts a select list for a result; the wait only peeks at that intent,
        // so pick can still take it.
        camera.findViewById<android.view.View>(R.id.camera_photo_label)!!.performClick()
        waitUntil { shadowOf(camera).peekNextStartedActivityForResult() != null }
        pick(camera, "Street sign")
        assertEquals("Street sign", cameraText(camera, R.id.camera_photo_label))

        // The location goes out as a local broadcast before the first shot, so both photos taken
        // afterwards can carry it in their rows and their EXIF.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("EZ_LOCATION_UPDATE")
            .putExtra("EZ_LOCATION_LATITUDE", 39.8017).putExtra("EZ_LOCATION_UPDATE_LONGITUDE", -89.6437))
        shoot(camera, 500102)
        val before = photos(500102).size
        // Volume-down works as a second shutter; the wait needs both the extra row and the
        // on-screen counter reading 2.
        camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        waitUntil { photos(500102).size > before && cameraText(camera, R.id.camera_photo_taken) == "2" }

        camera.findViewById<android.view.View>(R.id.camera_close_button)!!.performClick()
        assertTrue(camera.isFinishing)
        // The count taken reaches the Photo tab through EXTRA_CAMERA_TAKEN_COUNT; 0 is only the
        // fallback for a missing extra.
        assertEquals(2, shadowOf(camera).resultIntent.getIntExtra("EXTRA_CAMERA_TAKEN_COUNT", 0))
        // back restarts and resumes the Photo tab that openCamera stopped.
        back(detail)
        // One stage header followed by one tile per photo, all under the stage picked on the
        // camera.
        waitUntil { grid(detail) == listOf("Street sign", "photo", "photo") && status(500102) == "I" }

        for (photo in photos(500102)) {
            assertEquals("STREET", photo.stage)
            // 640x480 is the only resolution the StandInCamera device offers, so each photo kept
            // the sensor's size.
            assertEquals(640 to 480, photo.width to photo.height)
            assertEquals("39.8017" to "-89.6437", photo.lat to photo.lng)
            val exif = ExifInterface(photoFile(500102, photo.name).path)
            // The GPS is also written into the JPEG itself; the 1e-4 tolerance allows for EXIF
            // storing degrees as rationals.
            assertEquals(39.8017, exif.latLong!![0], 1e-4)
        }
    }

    /**
     * Flash cycles Auto, On, Off and is kept for the next camera; the light turns the torch on and
     * off; the zoom bar zooms the lens.
     */
    @Test
    fun flashTorchAndZoom() {
        val detail = openPhotos(openList("alice", "alice123", "10002"), "10002")
        val cameraIntent = cameraOpened(detail)
        // The camera intent is kept so the same camera can be opened a second time at the end.
        var camera = openCamera(detail, cameraIntent)
        val flash = camera.findViewById<android.view.View>(R.id.camera_flash_button)!!
        // Starting from Auto, three taps read On, Off and Auto in turn; the fourth tap below
        // leaves it on On for the check after reopening.
        val seen = (0 until 3).map { flash.performClick(); cameraText(camera, R.id.camera_flash_text) }
        assertEquals(listOf("On", "Off", "Auto"), seen)
        flash.performClick()

        // Torch and zoom are checked on CameraX's own state for the single camera, not on the
        // app's labels.
        val info = ProcessCameraProvider.getInstance(app).get().availableCameraInfos.first()
        camera.findViewById<android.view.View>(R.id.camera_flashLight_button)!!.performClick()
        waitUntil { info.torchState.value == TorchState.ON }
        assertEquals("Light on", cameraText(camera, R.id.camera_flashLight_text))
        camera.findViewById<android.view.View>(R.id.camera_flashLight_button)!!.performClick()
        waitUntil { info.torchState.value == TorchState.OFF }

        // Progress 50 must reach the camera as linear zoom 0.5, which StandInCamera turns into
        // ratio 2.5 (1 + 0.5 x 3).
        camera.findViewById<SeekBar>(R.id.camera_zoom_bar)!!.progress = 50
        waitUntil { info.zoomState.value!!.linearZoom == 0.5f }

        camera.findViewById<android.view.View>(R.id.camera_close_button)!!.performClick()
        back(detail)
        // A new CameraActivity started from the same intent shows On, so the flash mode outlived
        // the first screen.
        camera = openCamera(detail, cameraIntent)
        assertEquals("On", cameraText(camera, R.id.camera_flash_text))
    }

    /**
     * A job whose validator asks for a Damage photo: the camera shows the required count, and the
     * stage list it opens puts Damage first with what is missing.
     */
    @Test
    fun requiredCountAndMissingStage() {
        val detail = openPhotos(openList("bob", "bob456", "20003"), "20003")
        val camera = openCamera(detail, cameraOpened(detail))
        // Job 20003's validator asks for one photo, and the camera shows that as its required
        // count.
        assertEquals("Required: 1", cameraText(camera, R.id.camera_photo_required))
        camera.findViewById<android.view.View>(R.id.camera_photo_label)!!.performClick()
        waitUntil { shadowOf(camera).peekNextStartedActivityForResult() != null }
        // The offered stages are read from the pending intent's SELECT_LIST extra; peeking leaves
        // the intent in place for pick.
        val stages = shadowOf(camera).peekNextStartedActivityForResult().intent
            .getSerializableExtra("SELECT_LIST") as ArrayList<*>
        // Title and count together read "Damage >= 1": the missing stage comes first, with how
        // many photos it still needs.
        assertEquals("Damage >= 1", (stages.first() as com.calnonex.ezmobile.model.uimodel.SelectListItemModel).let { "${it.title} ${it.count}" })
        pick(camera, "Damage")
        assertEquals("Damage", cameraText(camera, R.id.camera_photo_label))
    }
}

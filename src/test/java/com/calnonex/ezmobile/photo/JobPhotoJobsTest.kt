/*
 * Tests the Photo tab of the job screen: album import, relabel, delete, full-screen view, upload,
 * and the refusals of a read-only job. Most tests start from aliceWithAlbumPhotos, which imports
 * two generated gallery images into job 10004 and waits for the grid. They then act through
 * toolbar menu items and the confirmation dialog. Outcomes are checked in three places: the grid
 * as drawn, the photo rows and files read straight from the database and disk, and the sync
 * server's state directory and journal. Through the server's state, the per-photo upload of Bob's
 * job 20002 is followed step by step. One test restarts the server on edited product data.
 */
package com.calnonex.ezmobile.photo

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.job.JobDetailViewModel
import com.calnonex.ezmobile.ui.list.JobListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import syncserver.SyncServer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are drawn and decoded as on a phone
class JobPhotoJobsTest : PhotoTestSupport() {

    /**
     * The most recently shown dialog; the cast to AlertDialog lets the tests reach its message and
     * buttons.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun dialogText() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * The current time in EXIF's date format, so an imported image counts as taken after the job
     * was issued.
     */
    private fun now() = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(Date())

    /** Alice's completed job 10004, on its Photo tab, with two album photos imported (one with GPS). */
    private lateinit var list: JobListActivity

    /**
     * Also stores the list screen in list, which the upload test later uses to start the upload.
     */
    private fun aliceWithAlbumPhotos(): JobDetailActivity {
        list = openList("alice", "alice123", "10004")
        val detail = openPhotos(list, "10004")
        // a.jpg carries GPS and b.jpg has none, so the two rows and tiles can be told apart later.
        importFromAlbum(detail, galleryImage("a.jpg", now(), 39.779, -89.64), galleryImage("b.jpg", now()))
        waitUntil { grid(detail) == listOf("Front view", "photo", "photo") }
        return detail
    }

    /** Album: the picked images are resized into the job's folder under the current stage, GPS and date from their EXIF. */
    @Test
    fun importFromAlbum() {
        val detail = aliceWithAlbumPhotos()
        // sortedBy on isEmpty puts false first, so the row with GPS is rows[0] and the row without
        // is rows[1].
        val rows = photos(500104).sortedBy { it.lat.isEmpty() }
        assertEquals(listOf("FRONT", "FRONT"), rows.map { it.stage })
        // The 800x600 gallery images come out 640 wide, so they were resized rather than copied.
        assertTrue(rows.all { it.fromAlbum && photoFile(500104, it.name).length() > 0 && it.width == 640 })
        assertEquals(39.779, rows[0].lat.toDouble(), 1e-4)
        assertEquals("", rows[1].lat)
        // Compared as a set because tile order need not follow row order: exactly one tile shows
        // the no-GPS marker.
        assertEquals(setOf(View.INVISIBLE, View.VISIBLE),
            tiles(detail).map { tile -> (tile.parent as View).findViewById<View>(R.id.jobPhotoItemNoGps)!!.visibility }.toSet())
        assertEquals("C", status(500104))
    }

    /** With option |14| the album refuses images taken before the job was issued, or with no date. */
    @Test
    fun albumChecksTakenDateWhenProductAsks() {
        // The server data is copied into the cache dir, so the product can be edited without
        // touching stubs/server-data.
        val data = File(app.cacheDir, "server-data").apply { File("stubs/server-data").copyRecursively(this) }
        // The regex puts |14| right after the opening quote of options= in the RENT product's
        // element.
        File(data, "products.xml").apply { writeText(readText().replace(Regex("(code=\"RENT\"[^>]*options=\")"), "$1|14|")) }
        server.stop()
        // Port 0 lets the new server take any free port, which is then passed to the app as its
        // sync URL.
        server = SyncServer.start(0, data.path)
        AppVariables.setSyncURL("http://127.0.0.1:${server.port()}/")

        val detail = openPhotos(openList("bob", "bob456", "20002"), "20002")
        // The dialog showing before the import is remembered, so the wait below only ends on a
        // newer dialog.
        val shown = ShadowDialog.getLatestDialog()
        importFromAlbum(detail, galleryImage("old.jpg", "2020:01:01 10:00:00"), galleryImage("nodate.jpg", null),
            galleryImage("new.jpg", now()))
        waitUntil { ShadowDialog.getLatestDialog().let { it !== shown && it.isShowing } }
        assertEquals(app.getString(R.string.job_info_photo_invalid), dialogText())
        // Of the old, undated and new images, only new.jpg is kept: one Before header and one
        // tile.
        waitUntil { grid(detail) == listOf("Before", "photo") }
        assertEquals(1, photos(500202).size)
    }

    /** Relabel: the selected photo moves to the stage picked from the list. */
    @Test
    fun relabelMovesPhotoToStage() {
        val detail = aliceWithAlbumPhotos()
        // Selecting a tile swaps the toolbar menu to exactly relabel then delete.
        select(detail, 0)
        assertEquals(listOf(R.id.menu_photo_relabel, R.id.menu_photo_delete),
            (0 until toolbar(detail).menu.size()).map { toolbar(detail).menu.getItem(it).itemId })
        tapMenu(detail, R.id.menu_photo_relabel)
        pick(detail, "Damage")
        waitUntil { grid(detail) == listOf("Front view", "photo", "Damage", "photo") }
        assertEquals(setOf("FRONT", "DAMAGE"), photos(500104).map { it.stage }.toSet())
        // No server journal entry with the sdcs tag was written for Alice's relabel, unlike Bob's
        // by-thread job below.
        assertEquals(listOf<String>(), journal("sdcs"))
        // The album item is back, so the relabel also ended the selection.
        assertTrue(toolbar(detail).menu.findItem(R.id.menu_photo_album) != null)
    }

    /** Delete, once confirmed, removes the selected photo's tile, row and file. */
    @Test
    fun deleteRemovesPhoto() {
        val detail = aliceWithAlbumPhotos()
        val names = photos(500104).map { it.name }
        select(detail, 1)
        tapMenu(detail, R.id.menu_photo_delete)
        assertEquals(app.getString(R.string.job_photo_delete), dialogText())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { grid(detail) == listOf("Front view", "photo") }
        val left = photos(500104).map { it.name }
        assertEquals(1, left.size)
        // Names still in the database sort first, so the kept photo's file must exist and the
        // deleted one's must not.
        assertEquals(listOf(true, false), names.sortedBy { it !in left }.map { photoFile(500104, it).exists() })
    }

    /** A long press shows the photo full screen. */
    @Test
    fun longPressShowsPhotoFullScreen() {
        val detail = aliceWithAlbumPhotos()
        tiles(detail)[0].performLongClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        // The viewer's content view holds a ViewPager2 whose adapter has one page.
        assertEquals(1, (viewer.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as ViewPager2).adapter!!.itemCount })
        // A long press opens the viewer without selecting the tile.
        assertFalse(toolbar(detail).menu.findItem(R.id.menu_photo_relabel) != null)
    }

    /** Upload from the list sends the completed job's photos first: the server keeps the files. */
    @Test
    fun uploadSendsPhotosToServer() {
        val detail = aliceWithAlbumPhotos()
        val bar = toolbar(detail)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertTrue(detail.isFinishing)
        list.findViewById<View>(R.id.listMore)!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu()!!.menu.performIdentifierAction(R.id.menu_list_upload, 0)
        // Upload runs in the background, so the wait allows up to 30 seconds for every row to be
        // flagged as on the web.
        waitUntil(30000) { photos(500104).all { it.onWeb == 1 } }
        for (photo in photos(500104)) {
            assertNotEquals(0L, photo.webId)
            // The server keeps each photo under photos/<job id>/<name> in its state dir, byte for
            // byte the phone's file.
            val stored = server.stateDir().resolve("photos/500104/${photo.name}").toFile()
            assertArrayEquals(photoFile(500104, photo.name).readBytes(), stored.readBytes())
        }
    }

    /**
     * Bob uploads photos by thread: each saved photo goes to the server at once, a relabel sends
     * the new stage, and a delete removes it on the server before the phone drops it.
     */
    @Test
    fun byThreadEachChangeReachesServer() {
        val detail = openPhotos(openList("bob", "bob456", "20002"), "20002")
        importFromAlbum(detail, galleryImage("c.jpg", now()))
        // The grid rebuilds (dropping a selection) on each change of the rows: wait until it shows them as stored.
        val model = ViewModelProvider(detail)[JobDetailViewModel::class.java]
        // True once the view model's photo list equals the stored rows, so the grid shows the
        // latest rows before a tile is selected.
        val shown = { model.jobDetail.inspAtt == photos(500202) }
        waitUntil { photos(500202).singleOrNull()?.onWeb == 1 && photos(500202).single().syncStatus == 1 && shown() }
        val photo = photos(500202).single()
        val onServer = server.stateDir().resolve("photos/500202/${photo.name}").toFile()
        assertTrue(onServer.exists())
        assertEquals("I", status(500202))

        select(detail, 0)
        tapMenu(detail, R.id.menu_photo_relabel)
        pick(detail, "Damage")
        // The relabel reaches the server as a journal entry carrying the new DAMAGE stage.
        waitUntil { journal("sdcs").any { "<stage>DAMAGE</stage>" in it } && photos(500202).single().syncStatus == 1 && shown() }

        select(detail, 0)
        tapMenu(detail, R.id.menu_photo_delete)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { photos(500202).isEmpty() && grid(detail).isEmpty() }
        // The server's copy is gone as well as the phone's file and row.
        assertFalse(onServer.exists())
        assertFalse(photoFile(500202, photo.name).exists())
    }

    /**
     * listFiles gives null when the journal directory does not exist; orEmpty turns that into an
     * empty list.
     */
    private fun journal(tag: String): List<String> =
        server.stateDir().resolve("journal").toFile().listFiles { f -> f.name.endsWith("-$tag.xml") }.orEmpty().map { it.readText() }

    /** Before its window start a job is read-only here: camera and album are refused with a note. */
    @Test
    fun readOnlyJobRefusesCameraAndAlbum() {
        val detail = openPhotos(openList("alice", "alice123", "10006"), "10006")
        // Opening the Photo tab of job 10006 already shows the read-only note.
        assertEquals(app.getString(R.string.job_info_camera_readonly), dialogText())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The album is refused the same way, with the dialog shown again.
        tapMenu(detail, R.id.menu_photo_album)
        assertTrue(dialog().isShowing)
        // Drains every activity started so far; generateSequence stops at the first null.
        val started = generateSequence { shadowOf(detail).nextStartedActivityForResult }.map { it.intent }.toList()
        // No chooser and no CameraActivity was started; the intents are mapped to strings so a
        // failure prints them.
        assertEquals(listOf<String>(), started.filter { it.action == android.content.Intent.ACTION_CHOOSER || it.component?.className?.endsWith("CameraActivity") == true }.map { it.toString() })
    }
}

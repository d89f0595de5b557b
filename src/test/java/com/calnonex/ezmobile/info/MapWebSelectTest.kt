/*
 * Robolectric tests that open the map, web page and select-list screens from the job list or a
 * job's detail, check what each screen shows, and carry each screen's result back to the screen
 * that started it. Each test logs in through openList and reaches a screen by clicking a view or
 * menu item. It then takes the intent the caller started, launches that intent itself with launch,
 * and where the caller expects an answer, hands the child's result code and intent back through
 * receiveResult. Map checks read markers from MapStandIn.latest. Web checks read the shadow
 * WebView's last loaded URL and, with ScriptedWebView installed, answer the page's script reads in
 * the order they were made.
 */
package com.calnonex.ezmobile.info

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.common.MapActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.note.JobNoteActivity
import com.calnonex.ezmobile.utils.PhotoUtils
import com.google.android.gms.dynamic.ObjectWrapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import playservices.MapStandIn

/**
 * The server, app and db helpers come from InfoTestSupport; each test opens its own screens, so no
 * test relies on another having run first.
 */
@RunWith(RobolectricTestRunner::class)
class MapWebSelectTest : InfoTestSupport() {

    /** Starts the map screen an intent names, as the system would, and lets the map come. */
    private fun openMap(intent: android.content.Intent): MapActivity = launch<MapActivity>(intent).also { waitUntil { true } }

    /**
     * Each marker's tag is its JobListItemModel wrapped with ObjectWrapper; the !! makes any
     * marker placed without a tag fail the test here.
     */
    private fun jobNo(marker: MapStandIn.PlacedMarker) = ObjectWrapper.unwrap<JobListItemModel>(marker.tag!!).jobId

    /**
     * Clicking listMap makes the list start the map for a result; the test launches that started
     * intent itself, so the map gets the exact extras the list put in.
     */
    private fun mapOfJobs(list: JobListActivity): MapActivity {
        list.findViewById<View>(R.id.listMap)!!.performClick()
        return openMap(nextForResult(list)!!.intent)
    }

    @Test
    fun mapMarksTheJobsAndTheDueFilterNarrowsThem() {
        val map = mapOfJobs(openList("alice", "alice123", "10001"))
        // Read after the map has opened, so latest refers to the map this screen set up.
        val stand = MapStandIn.latest
        // due in days: 10003 -2, 10002 0, 10004 +1, 10005 +2, 10001 +5, 10006 +10
        assertEquals(setOf("10001", "10002", "10003", "10004", "10005", "10006"), stand.markers.map(::jobNo).toSet())
        val spinner = map.findViewById<Spinner>(R.id.mapSpinner)!!
        spinner.setSelection(1) // Due
        waitUntil { true }
        // With the day offsets above, only 10003 at -2 and 10002 at 0 are due today or overdue.
        assertEquals(setOf("10002", "10003"), stand.markers.map(::jobNo).toSet())
        spinner.setSelection(2) // Due in 3 days
        waitUntil { true }
        // 10001 at +5 and 10006 at +10 drop out while +1 and +2 stay; no job sits at exactly +3,
        // so that boundary is not checked.
        assertEquals(setOf("10002", "10003", "10004", "10005"), stand.markers.map(::jobNo).toSet())
        // due or overdue jobs get the orange marker (as the list shows their due date red), the others green
        assertEquals(R.drawable.ic_marker_orange, stand.markers.first { jobNo(it) == "10003" }.icon)
        // 10004 is inside the three-day filter but not yet due, so it stays green.
        assertEquals(R.drawable.ic_marker_green, stand.markers.first { jobNo(it) == "10004" }.icon)
    }

    @Test
    fun infoWindowShowsTheJobAndItsTapOpensIt() {
        val map = mapOfJobs(openList("alice", "alice123", "10001"))
        val stand = MapStandIn.latest
        val marker = stand.markers.first { jobNo(it) == "10001" }
        // The info window view is built from the marker's job and shows the job title, while the
        // detail screen later shows the address in the same jobTitle id.
        assertEquals("Occupancy check", stand.infoContents(marker).findViewById<TextView>(R.id.jobTitle)!!.text.toString())
        stand.tapInfoWindow(marker)
        // Tapping the info window starts the detail screen without expecting a result, hence
        // nextActivity rather than nextForResult.
        val detail = launch<JobDetailActivity>(nextActivity(map)!!)
        waitUntil { vm(detail).isDataInitialized() }
        // Job 10001 maps to inspection 500101; the photo test below looks up attachments under the
        // same id.
        assertEquals(500101, detail.intent.getIntExtra("INSPECTION_ID", 0))
        // The detail title fills in only after its data loads, so the check waits for the address
        // instead of reading it once.
        waitUntil { detail.findViewById<TextView>(R.id.jobTitle)?.text.toString() == "12 Oak St, Springfield" }
    }

    @Test
    fun gpsMapScreenshotIsSavedAsAJobPhoto() {
        // Granted before the fix is simulated and the map opens, so the map may read the last
        // known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // the device's last fix
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.7817; longitude = -89.6501; time = System.currentTimeMillis()
        })
        val detail = openJob(openList("alice", "alice123", "10001"), "10001", camera = true)
        // The GPS map item is added to the photo toolbar only after the job loads, so the test
        // waits for it before invoking it.
        waitUntil { detail.findViewById<Toolbar>(R.id.jobPhotoToolbar)!!.menu.findItem(R.id.menu_photo_gpsMap) != null }
        detail.findViewById<Toolbar>(R.id.jobPhotoToolbar)!!.menu.performIdentifierAction(R.id.menu_photo_gpsMap, 0)
        // The intent is kept so its EXTRA_MAP_STAGE can later be compared with the stage saved on
        // the photo.
        val intent = nextForResult(detail)!!.intent
        val map = openMap(intent)
        // the button shows once the last location is known, with the address and the fix
        waitUntil { map.findViewById<View>(R.id.map_screenshot_button)!!.isShown }
        // After the address, a blank line, then latitude and longitude each on its own line, as
        // given by the simulated fix.
        assertTrue(map.findViewById<TextView>(R.id.map_address_info)!!.text.endsWith("\n\n39.7817\n-89.6501"))
        map.findViewById<View>(R.id.map_screenshot_button)!!.performClick()
        assertEquals(map.getString(R.string.map_screenshot_success), ShadowToast.getTextOfLatestToast())
        // Queried anew on each call, so waitUntil sees rows that the save adds later.
        fun photos() = db.inspAttDao().getInspAttByJobId(500101).filter { it.type == AppVariables.PHOTO_TYPE }
        waitUntil { photos().isNotEmpty() }
        val photo = photos().single()
        assertEquals(intent.getStringExtra("EXTRA_MAP_STAGE"), photo.stage)
        // Coordinates are stored as strings with the same digits as the fix.
        assertEquals("39.7817" to "-89.6501", photo.lat to photo.lng)
        // The saved row must point to a non-empty image file in job 500101's folder.
        assertTrue(File(PhotoUtils.getOutputJobFolder(500101), photo.name).length() > 0)
    }

    /** Rows of the select list on screen: (name view, row view). */
    private fun selectRows(select: SelectListActivity): List<Pair<String, View>> {
        val rv = select.findViewById<RecyclerView>(R.id.selectListRecyclerView)!!
        // Without measure and layout the RecyclerView has no child views; a 20000 px height lets
        // every row of these short lists be laid out at once.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 20000)
        // Children without a select_list_item_name view are skipped rather than failing the
        // lookup.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.select_list_item_name)?.let { it.text.toString() to row.findViewById<View>(R.id.select_list_item)!! }
        }
    }

    @Test
    fun recipientsArePickedTogetherAndReturnToTheNote() {
        val detail = openJob(openList("alice", "alice123", "10001"), "10001")
        detail.findViewById<View>(R.id.jobNoteAdd)!!.performClick()
        val note = launch<JobNoteActivity>(nextActivity(detail)!!)
        note.findViewById<View>(R.id.jobNoteAddReceive)!!.performClick()
        val started = nextForResult(note)!!
        val select = launch<SelectListActivity>(started.intent)
        // Office Admins and the message's author come preselected; picking a person drops the "all" entry
        selectRows(select).first { it.first == "Quality Desk" }.second.performClick()
        selectRows(select).first { it.first == "Temp Helper" }.second.performClick()
        select.findViewById<View>(R.id.btnDone)!!.performClick()
        // The result code is the list type's value, not RESULT_OK, which tells the note which kind
        // of list answered.
        assertEquals(SelectListType.SelectRecipient.value, shadowOf(select).resultCode)
        shadowOf(note).receiveResult(started.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // Only the two clicked names appear, joined by a comma and a space.
        assertEquals("Quality Desk, Temp Helper", note.findViewById<TextView>(R.id.jobNoteReceive)!!.text.toString())
    }

    @Test
    fun groupPickedFromTheSearchedListScrollsTheDataTab() {
        val detail = openJob(openList("alice", "alice123", "10003"), "10003")
        waitUntil { detail.findViewById<Toolbar>(R.id.jobDataToolbar)?.menu?.findItem(R.id.data_menu_group_list) != null }
        detail.findViewById<Toolbar>(R.id.jobDataToolbar)!!.menu.performIdentifierAction(R.id.data_menu_group_list, 0)
        val started = nextForResult(detail)!!
        val select = launch<SelectListActivity>(started.intent)
        // search narrows the rows
        select.findViewById<Toolbar>(R.id.selectListToolbar)!!.menu.performIdentifierAction(R.id.menu_select_list_search, 0)
        // The search filters as the text changes, without submitting, and "ext" matches "Exterior"
        // despite the capital E, so the match ignores case.
        select.findViewById<SearchView>(R.id.selectLisSearchView)!!.setQuery("ext", false)
        assertEquals(listOf("Exterior"), selectRows(select).map { it.first })
        selectRows(select).single().second.performClick()
        assertEquals(SelectListType.Group.value, shadowOf(select).resultCode)
        // The -1 default makes a missing index fail the scroll check below.
        val index = shadowOf(select).resultIntent.getIntExtra("SELECT_LIST_INDEX", -1)
        shadowOf(detail).receiveResult(started.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        waitUntil { true }
        val data = detail.findViewById<RecyclerView>(R.id.jobDataRecyclerView)!!
        // The data list scrolls so the chosen group's row is the first one visible.
        assertEquals(index, (data.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // Collects the text of every TextView under a view, depth first.
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: listOf()
        // The returned index is a position in the data list, and the row there shows "Exterior",
        // whatever position that group had in the filtered select list.
        assertTrue(texts(data.findViewHolderForAdapterPosition(index)!!.itemView).contains("Exterior"))
    }

    /** Opens the job list's "complete jobs" page from its more menu. */
    private fun completeJobsPage(list: JobListActivity): WebViewActivity {
        list.findViewById<View>(R.id.listMore)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly, since no view is tapped for the item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_list_completeJobs))
        return launch(nextForResult(list)!!.intent)
    }

    @Test
    fun listPageLoadsOnTheSyncUrlWithCookiesCleared() {
        val list = openList("alice", "alice123", "10001")
        val base = "http://127.0.0.1:${server.port()}/"
        // A cookie is set before the page opens, so the check below can see that it was removed.
        CookieManager.getInstance().setCookie(base, "session=old")
        val web = completeJobsPage(list)
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        // The URL is passed as the message so a failure shows what was loaded; the path carries
        // id=1001 and type=FWeb.
        assertTrue(url, url.startsWith(base) && url.endsWith("/downloads/downLoadSMS.aspx?id=1001&type=FWeb"))
        assertEquals(null, CookieManager.getInstance().getCookie(base))
        assertEquals(web.getString(R.string.menu_list_completeJobs), web.findViewById<TextView>(R.id.webViewToolbarTitle)!!.text.toString())
        // a page without a result of its own just closes
        val toolbar = web.findViewById<Toolbar>(R.id.webViewToolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        // The toolbar's only ImageButton is its navigation button.
        assertTrue(web.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(web).resultCode)
    }

    /** A WebView that keeps the callback of each script the screen runs, for the test to answer as the page would. */
    @Implements(WebView::class)
    class ScriptedWebView : ShadowWebView() {
        /**
         * Holds the callbacks in the order the screen ran its scripts.
         */
        val answers = mutableListOf<ValueCallback<String>>()

        @Implementation
        override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
            // The !! means every script the screen runs must come with a callback.
            answers += callback!!
            // The base shadow still records the call as it normally would.
            super.evaluateJavascript(script, callback)
        }
    }

    /** Finishes loading [web]'s page and answers its field reads in order; the WebView hands values over as JSON. */
    private fun pageLoaded(web: WebViewActivity, vararg values: String) {
        val view = web.findViewById<WebView>(R.id.webView)!!
        val page = Shadow.extract<ScriptedWebView>(view)
        // Cleared so only the reads made in response to this page finish get answered.
        page.answers.clear()
        // onPageFinished is called directly with the last loaded URL, as if the page had loaded.
        shadowOf(view).webViewClient.onPageFinished(view, shadowOf(view).lastLoadedUrl)
        // Any read beyond the given values gets the JSON literal null.
        page.answers.forEachIndexed { i, answer -> answer.onReceiveValue(values.getOrElse(i) { "null" }) }
    }

    @Test
    @Config(shadows = [ScriptedWebView::class])
    fun pageOnTheApiHostLoadsFromTheSiteAndClosesOnlyWhenItAsks() {
        val list = openList("alice", "alice123", "10001")
        // A sync host that starts with "api." sets up the site-host case.
        AppVariables.setSyncURL("http://api.127.0.0.1:${server.port()}/")
        val web = completeJobsPage(list)
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertTrue(url, url.startsWith("http://127.0.0.1:${server.port()}/"))
        // a page without the back fields, and one with them empty, stay open
        pageLoaded(web)
        assertFalse(web.isFinishing)
        // Seven answers, each the JSON empty string, still leave the page open.
        pageLoaded(web, *Array(7) { "\"\"" })
        assertFalse(web.isFinishing)
        // Only the first read answered with the JSON string "1" closes the page; later reads get
        // null.
        pageLoaded(web, "\"1\"")
        assertTrue(web.isFinishing)
    }

    @Test
    fun pageUploadsAFileFromTheAlbumOrTheCamera() {
        val web = completeJobsPage(openList("alice", "alice123", "10001"))
        val webView = web.findViewById<WebView>(R.id.webView)!!
        val chrome = shadowOf(webView).webChromeClient
        // Holds whatever the screen passes to the page's file callback.
        var chosen: Array<Uri>? = null
        // Builds chooser parameters for images; capture decides whether the camera may be offered.
        fun params(capture: Boolean) = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = capture
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = android.content.Intent()
        }
        // without the camera permission the page gets no chooser
        assertFalse(chrome.onShowFileChooser(webView, { chosen = it }, params(false)))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // cancelling the picker answers the page with nothing
        chosen = arrayOf()
        assertTrue(chrome.onShowFileChooser(webView, { chosen = it }, params(false)))
        shadowOf(web).receiveResult(nextForResult(web) { it.action == android.content.Intent.ACTION_GET_CONTENT }!!.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(null, chosen)
        assertTrue(chrome.onShowFileChooser(webView, { chosen = it }, params(false)))
        val album = nextForResult(web) { it.action == android.content.Intent.ACTION_GET_CONTENT }!!
        // The album request asks for images under request code 1100.
        assertEquals(1100 to "image/*", album.requestCode to album.intent.type)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(web).receiveResult(album.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(picked))
        assertEquals(listOf(picked), chosen!!.toList())

        // a device with a camera app
        val camera = ComponentName("com.example.camera", "Camera")
        shadowOf(web.packageManager).addActivityIfNotPresent(camera)
        // A camera activity that answers IMAGE_CAPTURE is registered, so the screen takes the
        // camera path when capture is set.
        shadowOf(web.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        assertTrue(chrome.onShowFileChooser(webView, { chosen = it }, params(true)))
        val shot = nextForResult(web) { it.action == MediaStore.ACTION_IMAGE_CAPTURE }!!
        assertEquals(1101, shot.requestCode)
        // The photo is written to the EXTRA_OUTPUT uri, so the camera's result can carry no data.
        val output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("com.calnonex.ezmobile.fileprovider", output.authority)
        // A null result intent is enough, since the file location is already known from the output
        // uri.
        shadowOf(web).receiveResult(shot.intent, android.app.Activity.RESULT_OK, null)
        val file = File(chosen!!.single().path!!)
        assertEquals(output.lastPathSegment, file.name)
        // Camera files go to the job folder kept for webViewDummyId, and the file takes the uri's
        // last path segment as its name.
        assertEquals(PhotoUtils.getOutputJobFolder(AppVariables.webViewDummyId), file.parentFile)
    }
}

/*
 * Drives the app's background work under Robolectric and checks what it leaves behind. Location
 * fixes go through the shadow LocationManager into the LocationService that the job screen starts.
 * Push messages are handed straight to EZFirebaseMessagingService. A new push token is traced
 * through a loopback proxy, and the daily update check is read back from DataStoreUtils. Every
 * test starts with jobList. Results are read from the app database, the notification shadow, or
 * the XML bodies the server journals under server.stateDir()/journal.
 */
package com.calnonex.ezmobile.background

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.service.EZFirebaseMessagingService
import com.calnonex.ezmobile.service.LocationService
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.job.JobDetailViewModel
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.ui.note.MessageListActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.util.Collections
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Location tracking, push messages and the update check. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : AppTestSupport() {

    /**
     * Getters, not stored values, so each use reads the current Robolectric application and the
     * database built on it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)

    /** Logs in and waits for the first download (bob first passes the job acceptance page). */
    private fun jobList(user: String, password: String): JobListActivity {
        // logIn returns the intent of the screen after login; the !! fails the test at once if
        // login led nowhere.
        val list = launch<JobListActivity>(logIn(startApp() as LoginActivity, user, password)!!)
        // Only bob's login has the list first start WebViewActivity for a result; cancelling it
        // with an empty Intent lets the list go on to its download.
        if (user == "bob") {
            // started screens stay listed for results after they are taken: wait for the page itself
            waitUntil { shadowOf(list).peekNextStartedActivityForResult()?.intent?.component?.className == WebViewActivity::class.java.name }
            val page = shadowOf(list).nextStartedActivityForResult
            // Checks that the page was started with the request code the list expects for it.
            assertEquals(1009, page.requestCode)
            shadowOf(list).receiveResult(page.intent, Activity.RESULT_CANCELED, Intent())
        }
        // The first download can be slow, so this wait allows 30 s for a toast containing
        // "downloaded".
        waitUntil(30000) { ShadowToast.getTextOfLatestToast()?.contains("downloaded") == true }
        return list
    }

    /** Opens a job from the list; the location service it starts runs as the system would run it. */
    private fun openJobWithLocation(list: JobListActivity, jobNo: String): ActivityController<JobDetailActivity> {
        // Granted before the row is tapped, because the job screen starts LocationService as soon
        // as it opens, as the assertion below checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        row(list, R.id.listRecyclerView, jobNo).findViewById<View>(R.id.jobListItem)!!.performClick()
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, nextActivity(list)!!).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        // Robolectric only records started services. Here the recorded intent is built into a real
        // LocationService, and startCommand(0, 1) (flags 0, startId 1) delivers it so it can
        // register for updates.
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        return detail
    }

    /** A GPS fix from the location device stand-in; fixes come at least the service's 10 s apart. */
    private fun fix(lat: Double, lng: Double, accuracy: Float = 12f) {
        // Advancing the main looper clock by 11 s also runs any delayed tasks that fall due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both timestamps come from the current clocks, so each fix carries the moment it is
        // delivered.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; this.accuracy = accuracy
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** Upload bodies of one kind the stand-in server accepted, oldest first. */
    private fun journal(tag: String): List<String> {
        val dir = server.stateDir().resolve("journal")
        // With no directory nothing has been uploaded yet; returning early avoids the exception
        // Files.list would throw.
        if (!Files.isDirectory(dir)) return listOf()
        // use closes the directory stream that Files.list opens.
        return Files.list(dir).use { s -> s.sorted().filter { it.toString().endsWith("-$tag.xml") }.map { Files.readString(it) }.toList() }
    }

    /** Lets the service's background insert finish (or not happen) before a negative check. */
    private fun settle() {
        // The fixed sleep gives background threads time to act. The waitUntil with an always-true
        // condition then makes a single pass.
        Thread.sleep(300)
        waitUntil { true }
    }

    /** A message from the push-server stand-in, handed to the service as the system hands it. */
    private fun push(vararg data: Pair<String, String>) {
        // Each push gets a freshly created service, so onCreate has run before onMessageReceived
        // sees a RemoteMessage whose data map holds the given pairs.
        Robolectric.buildService(EZFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("ezmobile@push.example").apply { data.forEach { addData(it.first, it.second) } }.build())
    }

    /** Job list menu → Download, until the list reports the download. */
    private fun download(list: JobListActivity) {
        list.findViewById<View>(R.id.listMore)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Cleared so that the wait below cannot match the "downloaded" toast left over from the
        // download at login.
        ShadowToast.reset()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_list_download))
        waitUntil(30000) { ShadowToast.getTextOfLatestToast()?.contains("downloaded") == true }
    }

    /**
     * Re-read on every use, so it always holds all notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun locationFixesReachTheJobAndTrackedLocationsReachServer() {
        // Bob's job 20002 has its fixes stored and uploaded, unlike alice's 10002 in the next
        // test.
        val detail = openJobWithLocation(jobList("bob", "bob456"), "20002")
        // Returns the same view model instance the screen uses, so its latitude and longitude show
        // what the screen received.
        val vm = ViewModelProvider(detail.get())[JobDetailViewModel::class.java]

        fix(41.8781, -87.6298)
        // A 12f accuracy appears in the body as "<ha>12.00</ha>", with two decimals.
        waitUntil { journal("adg").size == 1 }
        assertEquals(41.8781, vm.latitude, 0.0)
        assertEquals(-87.6298, vm.longitude, 0.0)
        assertTrue(journal("adg")[0].contains("<lat>41.8781</lat><lng>-87.6298</lng><ha>12.00</ha>"))
        waitUntil { db.userLocationDao().getUserLocations().isEmpty() } // removed once uploaded

        // within 10 minutes: shown on the job, not stored
        fix(41.88, -87.63)
        // This second fix arrives well inside the interval: the view model follows it, but the
        // journal still holds one "adg" body.
        waitUntil { vm.latitude == 41.88 }
        settle()
        assertEquals(1, journal("adg").size)

        // 10 minutes later: a poor fix is not stored, a good one is
        AppVariables.lastLocationTime = Date(System.currentTimeMillis() - 10 * 60 * 1000)
        // lastLocationTime was moved 10 minutes back, so this fix falls after the interval. Its
        // 500 accuracy still keeps it out of the journal; the next fix at 12 is uploaded.
        fix(41.89, -87.64, accuracy = 500f)
        settle()
        assertEquals(1, journal("adg").size)
        fix(41.9, -87.65)
        waitUntil { journal("adg").size == 2 }
        assertTrue(journal("adg")[1].contains("<lat>41.9</lat><lng>-87.65</lng>"))

        // Pausing the job screen stops LocationService, which the shadow records as the next
        // stopped service.
        detail.pause()
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun locationIsNotStoredWithoutTracking() {
        // The fix still reaches alice's view model, but neither the database nor the journal gets
        // an entry.
        val detail = openJobWithLocation(jobList("alice", "alice123"), "10002")
        fix(39.78, -89.65)
        waitUntil { ViewModelProvider(detail.get())[JobDetailViewModel::class.java].latitude == 39.78 }
        settle()
        assertTrue(db.userLocationDao().getUserLocations().isEmpty())
        assertTrue(journal("adg").isEmpty())
    }

    @Test
    fun pushNoteIsStoredShownAndNotified() {
        val list = jobList("alice", "alice123")
        // inspectionId 500102 is the job listed as 10002, which is why the message row is later
        // found by "(10002)".
        push("noteType" to "0", "inspectionId" to "500102", "inspectorId" to "1901", "inspLogId" to "777001",
            "title" to "Quality Desk", "body" to "Check the porch light.", "toList" to "1001")
        val posted = notifications.single()
        assertEquals("ez_channel_id", posted.channelId)
        assertEquals("Quality Desk", shadowOf(posted).contentTitle)
        assertEquals("Check the porch light.", shadowOf(posted).contentText)

        list.findViewById<View>(R.id.listMessage)!!.performClick()
        val messages = launch<MessageListActivity>(nextActivity(list)!!)
        // row throws until the message row is laid out; runCatching turns that into a condition
        // the wait can poll.
        waitUntil { runCatching { row(messages, R.id.messageListRecyclerView, "(10002)") }.isSuccess }
        assertTrue(texts(row(messages, R.id.messageListRecyclerView, "(10002)")).contains("Check the porch light."))
    }

    @Test
    fun pushTopicsFlagsAndStatusesAreStored() {
        jobList("alice", "alice123")
        val topicNote = arrayOf("noteTypeTopic" to "0", "topicId" to "900777", "topicNote" to "Winter tires",
            "inspLogIdTopic" to "777002", "inspectorId" to "1901", "title" to "Quality Desk", "body" to "Swap tires by Friday.")
        push(*topicNote)
        // Waits until the first delivery is in the database, so the repeat arrives after it is
        // stored.
        waitUntil { db.inspLogDao().getInspLogByWebId(777002) > 0 }
        push(*topicNote) // delivered again: stored once
        // An "ECTRequest" flag raises ectWCount to 1, checked below.
        push("ECTRequest" to "1")
        // specialCode "1" with specialValue "EZCleaned" sets cleaned to 1 on header 500102. With
        // "EZNoCategory" the value becomes unitStatusCategory on 500101.
        push("specialCode" to "1", "specialId" to "500102", "specialValue" to "EZCleaned")
        push("specialCode" to "1", "specialId" to "500101", "specialValue" to "EZNoCategory")

        waitUntil { db.headerDao().getHeaderByJobId(500101)?.unitStatusCategory == "EZNoCategory" }
        waitUntil { db.insptrDao().getInsptr()!!.ectWCount == 1 }
        assertEquals(1, db.headerDao().getHeaderByJobId(500102)!!.cleaned)
        // Settles before reading, so the duplicate has been handled; single then proves job 900777
        // was stored once.
        settle()
        val topic = db.topicDao().getAllTopicIds().single { it.idOnWeb == 900777L }
        assertEquals("Winter tires", topic.title)
        assertEquals(listOf("Swap tires by Friday."), runBlocking { db.inspLogDao().getTopicNote(topic.id).first() }.map { it.log })
        // Five pushes were sent and three carry only flags, so the two notifications come from the
        // two deliveries of the topic note.
        assertEquals(2, notifications.size) // flag-only messages carry no title or body
    }

    @Test
    fun newTokenIsSentWithTheNextDownload() {
        // Synchronized because the proxy handler adds bodies on server threads while the test
        // reads them.
        val bodies = Collections.synchronizedList(mutableListOf<String>())
        // The real server address is kept before setSyncURL points the app at the proxy.
        val target = AppVariables.baseURL
        val proxy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Each request body is recorded and forwarded as a POST to the same path under target. The
        // reply's code and bytes are passed back unchanged.
        proxy.createContext("/") { ex ->
            val body = ex.requestBody.readAllBytes()
            bodies.add(String(body))
            val conn = URL(target + ex.requestURI.path.removePrefix("/")).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", ex.requestHeaders.getFirst("Content-Type") ?: "application/xml")
            conn.outputStream.use { it.write(body) }
            val reply = conn.inputStream.use { it.readAllBytes() }
            ex.sendResponseHeaders(conn.responseCode, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        proxy.start()
        try {
            AppVariables.setSyncURL("http://127.0.0.1:${proxy.address.port}/")
            val list = jobList("alice", "alice123")
            // onNewToken runs on a freshly created service; the wait is on the token reaching
            // DataStore.
            Robolectric.buildService(EZFirebaseMessagingService::class.java).create().get().onNewToken("token-4711")
            waitUntil { DataStoreUtils.readStringData(AppVariables.FIREBASE_TOKEN) == "token-4711" }

            // Cleared so only the requests from the menu download below remain.
            bodies.clear()
            download(list)
            assertTrue(bodies.single { it.contains("<raids>") }.contains("<deviceno>token-4711</deviceno>"))
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            proxy.stop(0)
        }
    }

    @Test
    fun updateCheckRunsOnceADay() {
        // Set exactly 24 h back, so opening the list is due for a check.
        DataStoreUtils.saveSyncDateData(AppVariables.LAST_CHECK_APP_TIME, Date(System.currentTimeMillis() - 24 * 3600 * 1000L))
        val list = jobList("alice", "alice123")
        val checked = DataStoreUtils.readDateData(AppVariables.LAST_CHECK_APP_TIME)
        assertTrue(System.currentTimeMillis() - checked.time < 60000) // checked on opening the list

        // a download on the same day checks no more
        download(list)
        // An unchanged Date shows that the download did not rewrite the last check time.
        assertEquals(checked, DataStoreUtils.readDateData(AppVariables.LAST_CHECK_APP_TIME))
    }
}

/*
 * Handles Firebase Cloud Messaging events: it stores refreshed tokens, turns data payloads into
 * local database or DataStore updates, and posts a system notification. onMessageReceived takes
 * only the first branch whose key is present, checked in this order: noteTypeTopic, noteType,
 * ECTRequest, ShowAcceptance, specialCode. Every message then goes through the notification step,
 * whichever branch ran. Each write runs in its own new IO coroutine scope that is not tied to the
 * service, so the handler returns before writes finish and write errors are only logged.
 */
package com.calnonex.ezmobile.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.dao.HeaderDao
import com.calnonex.ezmobile.db.dao.InspLogDao
import com.calnonex.ezmobile.db.dao.InsptrDao
import com.calnonex.ezmobile.db.dao.TopicDao
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.convertPSTToUserTimeZone
import com.calnonex.ezmobile.utils.generateUniqueId
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt injects the DAO fields below when the service is created, before any callback reads them.
 */
@AndroidEntryPoint
class EZFirebaseMessagingService: Hilt_EZFirebaseMessagingService() {
    /**
     * The DAO fields are used only inside the IO coroutines that the private helpers launch.
     */
    @Inject
    lateinit var inspLogDao: InspLogDao
    @Inject
    lateinit var insptrDao: InsptrDao
    @Inject
    lateinit var topicDao: TopicDao
    @Inject
    lateinit var headerDao: HeaderDao

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        XLog.i(token)
        // The token is saved under "FIREBASE_TOKEN" in the background, so a read made right after
        // this call may still see the old value.
        CoroutineScope(Dispatchers.IO).launch {
            DataStoreUtils.saveStringData("FIREBASE_TOKEN", token)
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

            val data = remoteMessage.data

            XLog.i("data: ${remoteMessage.data}")
            // Because of this order, a message that has both noteTypeTopic and noteType is saved
            // as a topic note.
            if (data.containsKey("noteTypeTopic")){
                // Topic notes are not tied to an inspection or a risk, so fixed zeros are stored
                // for both.
                val inspectionId = 0
                // A missing, empty or non-numeric value falls back to 0.
                val inspectorId = data["inspectorId"]?.toIntOrNull() ?: 0
                val riskId = 0
                // Unlike inspectorId, a value that is present but not numeric makes toLong throw,
                // which ends onMessageReceived before any save or notification.
                val idOnWeb = data["inspLogIdTopic"]?.toLong() ?: 0L
                val topicId = data["topicId"]?.toLong() ?: 0L
                val topicName = data["topicNote"] ?: ""
                val senderName = data["title"] ?: ""
                // The noteTypeTopic value is passed on as senderAvatar, and saveJobNote stores it
                // as the note type.
                val senderAvatar = data["noteTypeTopic"] ?: "0"
                val log = data["body"] ?: ""
                val ccToList = data["toList"] ?: ""
                val wTimeStamp = data["wTimeStamp"] ?: ""
                saveJobNote(
                    inspectionId,
                    inspectorId,
                    riskId,
                    idOnWeb,
                    topicId,
                    topicName,
                    senderName,
                    senderAvatar,
                    log,
                    ccToList,
                    wTimeStamp
                )
            }
            else
            if (data.containsKey("noteType")) {
                // toInt and toLong throw on values that are present but not numeric, while missing
                // keys fall back to 0.
                val inspectionId = data["inspectionId"]?.toInt() ?: 0
                val inspectorId = data["inspectorId"]?.toIntOrNull() ?: 0
                val riskId = data["riskId"]?.toInt() ?: 0
                val idOnWeb = data["inspLogId"]?.toLong() ?: 0L
                // A topicId of 0 makes saveJobNote skip the topic lookup, so the note's local
                // topic id stays 0.
                val topicId = 0L
                val topicName = ""
                val senderName = data["title"] ?: ""
                val senderAvatar = data["noteType"] ?: "0"
                val log = data["body"] ?: ""
                val ccToList = data["toList"] ?: ""
                val wTimeStamp = data["wTimeStamp"] ?: ""
                saveJobNote(
                    inspectionId,
                    inspectorId,
                    riskId,
                    idOnWeb,
                    topicId,
                    topicName,
                    senderName,
                    senderAvatar,
                    log,
                    ccToList,
                    wTimeStamp
                )
            }
            else if (data.containsKey("ECTRequest")){
                // This branch reads no other payload fields and only raises a flag on the stored
                // inspector.
                activeECTCount()
            }
            else if (data.containsKey("ShowAcceptance")){
                activeShowAcceptance()
            }
            else if (data.containsKey("specialCode")){
                val inspectionId = data["specialId"]?.toInt() ?: 0
                val unitStatusCategory = data["specialValue"] ?: ""
                // For example, specialValue "EZCleanStart" writes "2" through updateCleaned, while
                // "EZNoCategory" is stored as it is; any other value changes nothing.
                when(unitStatusCategory) {
                    "EZCleaned" -> updateCleaned(inspectionId, "1")
                    "EZCleanStart" -> updateCleaned(inspectionId, "2")
                    "EZNoCategory" -> updateUnitStatusCategory(inspectionId, unitStatusCategory)
                }
            }

            // The title and body come from the data payload first, so data-only messages still
            // show a notification.
            var title = data["title"] ?: ""
            var body = data["body"] ?: ""

            // A non-empty notification payload takes precedence over the data payload
            val notification = remoteMessage.notification
            if (notification != null) {
                // For example, a data title "Job 5" with an empty notification title keeps "Job
                // 5".
                notification.title?.let { if (it.isNotEmpty()) title = it }
                notification.body?.let { if (it.isNotEmpty()) body = it }
            }
            if (title.isNotEmpty() || body.isNotEmpty()) {
                // If AppVariables.context is null, no notification is posted, although any
                // database write above has already been started.
                AppVariables.context?.let { ctx ->
                    val mNotificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val mBuilder: NotificationCompat.Builder = createNotification(ctx, title, body)
                    // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share
                    // one PendingIntent, and each new one replaces its extras.
                    val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
                    // From Android 12 (S), a PendingIntent must state whether it is mutable, so
                    // FLAG_IMMUTABLE is added there.
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                    } else {
                        PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    mBuilder.setContentIntent(pendingIntent)
                    // Each notification is posted under the id from generateUniqueId, so it
                    // replaces an earlier one only when that id repeats.
                    mNotificationManager.notify(generateUniqueId(), mBuilder.build())
                }
            }

    }

    private fun createNotification(ctx: Context, title: String, body: String): NotificationCompat.Builder {
        // "channel_id" is used only below Android O, where channels are ignored; from O on,
        // setChannelId below switches to "ez_channel_id".
        val mBuilder = NotificationCompat.Builder(ctx, "channel_id")
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        if (AppVariables.isEZcare()) {
            mBuilder.setSmallIcon(R.drawable.ic_ezcare_app)
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_app)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "ez_channel_id",
                "EZ Channel Name",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "EZ Channel Description"
            }
            val notificationManager =
                ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel that already exists does not reset its importance, so calling
            // this for every message keeps the user's channel settings.
            notificationManager.createNotificationChannel(channel)

            mBuilder.setChannelId("ez_channel_id")
        }

        return mBuilder
    }

    /**
     * Writes the cleaned state ("1" or "2") for the header row of inspectionId.
     */
    private fun updateCleaned(inspectionId: Int, unitStatusCategory: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                headerDao.updateCleaned(inspectionId, unitStatusCategory)
            } catch (ex: Exception) {
                XLog.e("activeECTCount error: $ex")
            }
        }
    }

    private fun updateUnitStatusCategory(inspectionId: Int, unitStatusCategory: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                headerDao.updateUnitStatusCategory(inspectionId, unitStatusCategory)
            } catch (ex: Exception) {
                XLog.e("activeECTCount error: $ex")
            }
        }
    }

    /**
     * Stores one incoming note as an InspLogEntity and links it to a local topic row when topicId
     * is not 0.
     */
    private fun saveJobNote(
        inspectionId: Int,
        inspectorId: Int,
        riskId: Int,
        idOnWeb: Long,
        topicId: Long,
        topicName: String,
        senderName: String,
        senderAvatar: String,
        log: String,
        ccToList: String,
        wTimeStamp: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The note time defaults to the time it was received; the converted time may be
                // null, and the entity falls back to now in that case.
                var pstTimestamp: Date? = Date()
                if(wTimeStamp.isNotEmpty()) {
                    pstTimestamp = convertPSTToUserTimeZone(wTimeStamp, "MM/dd/yyyy HH:mm:ss")
                }

                // The web topic id is mapped to a local id: an existing row is reused, and
                // otherwise a new TopicEntity is inserted and the Long that insert returns is
                // used.
                var lTopicId: Long = 0
                if (topicId != 0L) {
                    val localTopicId = topicDao.getTopicIdByWebId(topicId)
                    lTopicId = localTopicId ?: topicDao.insert(
                        TopicEntity(
                            idOnWeb = topicId,
                            title = topicName
                        )
                    )
                }

                val note = InspLogEntity(
                    inspectionId = inspectionId,
                    inspectorId = inspectorId,
                    riskId = riskId,
                    topicId = lTopicId,
                    idOnWeb = idOnWeb,
                    writer = if (senderName.isEmpty()) "" else "By $senderName",
                    type = if (senderAvatar == "10336") "0" else senderAvatar,
                    log = log,
                    ccToList = ccToList,
                    timeStamp = pstTimestamp ?: Date(),
                )

                // The note is inserted only when the lookup by idOnWeb returns 0, so a repeated
                // message with an already stored idOnWeb adds no second row.
                val isInspLogExist = inspLogDao.getInspLogByWebId(idOnWeb)
                if (isInspLogExist == 0) {
                    inspLogDao.insertInspLog(note)
                }

            } catch (ex: Exception) {
                XLog.e("saveNote error: $ex")
            }
        }
    }

    private fun activeECTCount() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // When no inspector row exists, the flag is not set and nothing is logged.
                val inspector = insptrDao.getInsptr()
                inspector?.let {
                    it.ectWCount = 1
                    insptrDao.update(it)
                }
            } catch (ex: Exception) {
                XLog.e("activeECTCount error: $ex")
            }
        }
    }

    private fun activeShowAcceptance() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The acceptance flag is set to 1 in DataStore so that other code can react to it
                // later.
                DataStoreUtils.saveIntData("FLAG_SHOW_ACCEPTANCE", 1)
            } catch (ex: Exception) {
                XLog.e("activeShowAcceptance error: $ex")
            }
        }
    }

}

/*
 * Turns downloaded topic notes into local inspection logs and adds any topic not yet stored.
 * Web-to-local topic id pairs are recorded in the caller's topicList, so later notes and later
 * calls reuse them. New logs are gathered in inspLogList and inserted in one batch, then the
 * response's sync time is saved under "downloadTopicTime".
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.model.network.base.ResponseModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.toInspLogEntity
import com.calnonex.ezmobile.utils.DataStoreUtils

suspend fun SyncRepository.downloadTopicNoteBody(
    responseTopicNotes: ResponseTopicModel,
    inspLogList: ArrayList<InspLogEntity>,
    response: ResponseModel,
    topicList: ArrayList<Map<Long, Long>>,
) {
    responseTopicNotes.list.topicNotes.forEach {
        // Reuse the local room id of an already inserted topic, otherwise insert it and remember the mapping
        val roomIdTopic = topicList.find { map -> map.containsValue(it.topicId) }?.keys?.first()
            ?: jobRepository.insertTopic(TopicEntity(idOnWeb = it.topicId, title = it.topicName)).also { roomId ->
                val map = mapOf(roomId to it.topicId)
                topicList.add(map)
            }
        // A note whose inspection log id already exists locally is skipped, so downloading again
        // adds no duplicate logs.
        if (!jobRepository.isInspLogExisting(it.inspLogId)) {
            val inspLogEntity = it.toInspLogEntity(roomIdTopic)
            inspLogList.add(inspLogEntity)
        }
    }

    // Entries the caller put in inspLogList beforehand are inserted too.
    if (inspLogList.isNotEmpty()) jobRepository.insertInspLogs(*inspLogList.toTypedArray())
    DataStoreUtils.saveDateData("downloadTopicTime", response.syncTime!!)
}

package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspLogEntity
import java.util.Date

/**
 * Builds a log entity from a downloaded topic detail. lastUpdated and jobId are fixed at 0, and
 * topicId comes from the caller.
 */
fun ResponseTopicDetailModel.toInspLogEntity(topicId: Long): InspLogEntity {
    return InspLogEntity(
        lastUpdated = 0,
        inspectorId = inspectorId,
        jobId = 0,
        inspLogId = inspLogId,
        writer = writer,
        noteType = noteType,
        log = log,
        emailList = ccToList,
        topicId = topicId,
        // true when the log was written by the signed-in inspector
        recent = AppVariables.inspectorId == inspectorId,
        dateCreated = timeStamp
    )
}

package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.entity.InspLogEntity
import java.util.Date
import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Xml

/**
 * Builds a log entity from a downloaded topic detail. inspectionId and riskId are fixed at 0, and
 * topicId comes from the caller.
 */
fun ResponseTopicDetailModel.toInspLogEntity(topicId: Long): InspLogEntity {
    return InspLogEntity(
        inspectorId = inspectorId,
        inspectionId = 0,
        riskId = 0,
        idOnWeb = inspLogId,
        writer = writer,
        type = noteType,
        log = log,
        ccToList = ccToList,
        topicId = topicId,
        timeStamp = timeStamp
    )
}

/**
 * Asks for the topic notes; the envelope <t> carries the last download time.
 */
@Xml(name = "tns")
class RequestTopicModel : BaseDataModel()

/*
 * Holds one message entry for a list; inspection id, web topic id, job id, description and unread
 * count can change, and the numeric ids start at 0 when not given.
 */
package com.calnonex.ezmobile.model.uimodel

import java.util.Date

class MessageItemModel(
    var inspectionId: Int,
    val log: String,
    val writer: String = "",
    val topicId: Long = 0L,
    var topicIdOnWeb: Long = 0L,
    val timeStamp: Date,
    var jobId: String = "",
    var description: String = "",
    var unReadCount: Int = 0,
)

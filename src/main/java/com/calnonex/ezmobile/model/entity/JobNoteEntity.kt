/*
 * Holds one job note: its text in log, author, time and topic links.
 */
package com.calnonex.ezmobile.model.entity

import java.util.Date

/**
 * Topic ids default to zero and topic name and ccToList to empty, unless supplied.
 */
data class JobNoteEntity(
    val id: Long = 0,
    val inspectionId: Int,
    val inspectorId: Int, // user entity
    val riskId: Int,
    val jobDesc: String,
    val writer: String = "", // inspector full name
    val type: String,
    val log: String, // the content
    val timeStamp: Date,

    val topicIdOnWeb: Long = 0,

    val topicId: Long = 0,
    val topicName: String = "",
    val ccToList: String = ""
)

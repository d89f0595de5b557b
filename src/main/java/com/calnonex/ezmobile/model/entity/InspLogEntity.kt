/*
 * Room table row that holds one inspection log message with its type, writer, copy list, read flag
 * and timestamp.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The id defaults to 0, so Room assigns a new key on insert.
 */
@Entity
data class InspLogEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long=0,
    var inspectionId: Int,
    val inspectorId: Int,
    var relateInspectionId: Int=0,
    val riskId: Int,
    val idOnWeb:Long=0,
    val writer: String="",
    val type: String,
    val log: String,
    val ccToList: String="",
    val jobName: String="",
    val topicId: Long=0,
    val isRead: Boolean = true,
    val timeStamp: Date
)

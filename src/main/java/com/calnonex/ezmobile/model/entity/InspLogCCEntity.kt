/*
 * Room table row that records one inspector or guest, by inspectorId and isGuest, against the log
 * given by logId.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InspLogCCEntity (
    @PrimaryKey(autoGenerate = true)
    val id:Long = 0,
    val logId: Long,
    val inspectorId: Int = 0,
    val isGuest: Boolean = false,
    val inspectionId: Int = 0,
    val topicId: Long = 0
    )

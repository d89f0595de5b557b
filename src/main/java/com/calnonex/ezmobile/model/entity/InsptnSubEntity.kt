package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The index on inspectionId serves the per-job reads and deletes.
 */
@Entity (
    tableName = "insptnSub",
    indices = [
        Index(value = ["inspectionId"]),
    ],
)
/**
 * Leaving id at 0 lets Room assign a new key on insert.
 */
data class InsptnSubEntity(
    @PrimaryKey (autoGenerate = true)
    var id: Long = 0,
    var inspectionId: Int,
    val type: String,
    val fctGrpCode: String,
    val prcFctCode: String,
    var value: String = "",
    var name: String = "",
    var volume: String = "",
    var total: String = "",
    var synced: Int = 0,
    val createdBy: Int,
    val timeStamp: Date
)

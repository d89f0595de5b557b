package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Deleting an InsKopEntity row deletes its rows here, and changing its id rewrites inspectionId.
 * The index on inspectionId keeps those cascades from scanning the whole table.
 */
@Entity (
    tableName = "insptnSub",
    indices = [
        Index(value = ["inspectionId"]),
    ],
    foreignKeys = [
        ForeignKey(
            entity = InsKopEntity::class,
            parentColumns = ["id"],
            childColumns = ["inspectionId"],
            onDelete = CASCADE,
            onUpdate = CASCADE
        )
    ]
)
/**
 * Leaving id at 0 lets Room assign a new key on insert. inspectionId must match an existing
 * InsKopEntity id.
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

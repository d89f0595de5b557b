/*
 * Room table row that holds a note for one inspection group.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity

/**
 * The composite key allows only one row per inspectionId and groupCode pair.
 */
@Entity(primaryKeys = ["inspectionId", "groupCode"])
data class InspNaEntity (
    val inspectionId: Int,
    val groupCode: String,
    var note: String,
    val prompted: String
)

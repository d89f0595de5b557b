/*
 * Room table row that holds instructions and a priority for one service type of an inspection.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity

@Entity(primaryKeys = ["inspectionId", "serviceType"])
data class InspSTEntity (
    val inspectionId: Int,
    val serviceType: String,
    val instructions: String,
    val priority: String
)

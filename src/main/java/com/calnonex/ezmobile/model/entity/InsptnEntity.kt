package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.Ignore

/**
 * The key is inspectionId plus factorCode, so groupCode is not part of a row's identity.
 */
@Entity(primaryKeys = ["inspectionId", "factorCode"])
data class InsptnEntity (
    val inspectionId: Int,
    val groupCode: String,
    val factorCode: String,
    var value: String,
    val prompted: String
) {
    /**
     * Room does not store readOnly, so it is false again on every row loaded from the table.
     */
    @Ignore
    var readOnly = false
}

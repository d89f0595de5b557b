package com.calnonex.ezmobile.model.entity

import java.util.Date

/**
 * The type field holds a JobActionType value. The timestamp must always be given because it has no
 * default.
 */
data class JobActionEntity(
    val inspectionId: Int, // from PrimaryKey in InspectionEntity
    val type: Int, //from JobActionType

    val index: Int = 0,
    var syncStatus: Int = 0,
    var timestamp: Date
)

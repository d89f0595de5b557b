package com.calnonex.ezmobile.model.entity

import java.util.Date

/**
 * The estimate field has no default, so callers must always pass it, even as null. Status holds an
 * IssueStatus value as a plain Int.
 */
data class IssueEntity(
    val id: Long = 0,
    val inspectionId: Int, // from PrimaryKey in InspectionEntity
    var status: Int = 0, // from IssueStatus
    val comment: String = "",
    val priority: String = "", // "P1"
    val actionType: String = IssueActionType.Issue.value,
    var qcTypeId: Int = 0,
    val estimate: Date?, // Date when issue can be fixed
    var webId: String = "",
    var newInspectionId: Int = 0
)

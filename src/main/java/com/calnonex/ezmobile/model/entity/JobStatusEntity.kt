package com.calnonex.ezmobile.model.entity

/**
 * The status is stored as text, not as an integer code like IssueEntity.status.
 */
data class JobStatusEntity (
    val inspectionId: Int, // from PrimaryKey in InspectionEntity
    var status: String // JobStatus
)

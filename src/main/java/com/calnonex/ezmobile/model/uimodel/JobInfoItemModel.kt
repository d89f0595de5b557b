/*
 * Carries one name and value pair with an integer priority number.
 */
package com.calnonex.ezmobile.model.uimodel

/**
 * When left out, color falls back to -1 and itemType to Factor.
 */
data class JobInfoItemModel(
    val name: String,
    val value: String,
    val priorityNum: Int,
    val color: Int = -1,
    val itemType: JobInfoItemType = JobInfoItemType.Factor,
    val docType: String = ""
)

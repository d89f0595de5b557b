/*
 * Ties a stage code to a form and a product, with a type, a description and a priority number.
 */
package com.calnonex.ezmobile.model.entity

data class StageEntity(
    val formCoId: Int,
    val productCode: String,
    val stageCode: String,
    val type: String,
    val desc: String,
    val priorityNum: Int
)

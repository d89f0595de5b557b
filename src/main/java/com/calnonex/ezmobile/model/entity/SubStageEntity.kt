/*
 * Room table row describing a sub-stage with its description and type.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity

/**
 * Only all four key columns together must be unique.
 */
@Entity(
    tableName = "sub_stage",
    primaryKeys = ["formCoId", "productCode", "stageCode", "subStageCode"]

)
data class SubStageEntity(
    val formCoId: Int,
    val productCode: String,
    val stageCode: String,
    val subStageCode: String,
    val desc: String,
    val type: String,
)

/*
 * Defines the etData table, whose rows are keyed by formCoId, factorCode and status. Each row must
 * match a PrcFctRankEntity row on four columns, and deleting that parent row deletes its etData
 * rows through CASCADE.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "etData",
    primaryKeys = ["formCoId", "factorCode", "status"],
    foreignKeys = [
        ForeignKey(
            entity = PrcFctRankEntity::class,
            parentColumns = ["formCoId", "productCode", "groupCode", "factorCode"],
            childColumns = ["formCoId", "productCode", "groupCode", "factorCode"],
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
data class EtDataEntity(
    val formCoId: Int,
    val productCode: String,
    val groupCode: String,
    val factorCode: String,
    val status: String,
    val value: String,
    val text: String,
    val priorityNum: Int,
)

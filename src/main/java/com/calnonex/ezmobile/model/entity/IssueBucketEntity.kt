/*
 * Room entity for the issueBucket table, holding a plain id and name pair.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "issueBucket")
data class IssueBucketEntity(
    @PrimaryKey
    val id: Int = 0,
    val name: String = ""
)

package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id left at 0, Room assigns the next key on insert.
 */
@Entity(tableName = "topics")
data class TopicEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val idOnWeb: Long = 0,
    val title: String,
)

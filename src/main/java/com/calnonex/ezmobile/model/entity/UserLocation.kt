/*
 * Room row recording one location fix, with coordinates and accuracy kept as strings and a mutable
 * timestamp.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "user_location")
data class UserLocation(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val latitude: String,
    val longitude: String,
    val accuracy: String,
    var timestamp: Date
)

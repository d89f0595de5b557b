/*
 * Converts Date to epoch milliseconds and back for Room, passing null through unchanged in both
 * directions.
 */
package com.calnonex.ezmobile.db

import androidx.room.TypeConverter
import java.util.Date

class RoomTypeConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }
}

/*
 * Converts yyyy/MM/dd HH:mm:ss text to Date and back in the device default time zone; null or
 * empty text reads as null, and a null Date writes null.
 */
package com.calnonex.ezmobile.model.network.converter

import com.tickaroo.tikxml.TypeConverter

import java.text.SimpleDateFormat
import java.util.Date

class XMLDateConverter : TypeConverter<Date> {

    private val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    override fun read(value: String?): Date? {
        if (!value.isNullOrEmpty()) {
            return formatter.parse(value)
        }
        return null
    }

    override fun write(value: Date?): String? {
        return if (value != null) {
            formatter.format(value)
        } else null
    }
}

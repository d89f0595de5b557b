/*
 * Converts date-only yyyy/MM/dd text to a Date at midnight in the device default zone, and back;
 * null maps to null, but empty text reaches parse and throws ParseException.
 */
package com.calnonex.ezmobile.model.network.converter

import com.tickaroo.tikxml.TypeConverter

import java.text.SimpleDateFormat
import java.util.Date

class XMLShortDateConverter : TypeConverter<Date> {

    private val formatter = SimpleDateFormat("yyyy/MM/dd")

    override fun read(value: String?): Date? {
        if (value != null) {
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

/*
 * Reads date text through convertPSTToUserTimeZone, with null passed through as null, and writes a
 * Date as yyyy/MM/dd HH:mm:ss in the device default time zone; a null Date writes null.
 */
package com.calnonex.ezmobile.model.network.converter

import com.calnonex.ezmobile.utils.convertPSTToUserTimeZone
import com.tickaroo.tikxml.TypeConverter

import java.text.SimpleDateFormat
import java.util.Date

class XMLPSTDateConverter : TypeConverter<Date> {

    private val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    override fun read(value: String?): Date? {
        return value?.convertPSTToUserTimeZone()
    }

    override fun write(value: Date?): String? {
        return if (value != null) {
            formatter.format(value)
        } else null
    }
}

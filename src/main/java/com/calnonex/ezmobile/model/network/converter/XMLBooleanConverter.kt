/*
 * Maps XML flag text to Boolean: only "1" reads as true, while true writes "1" and false or null
 * write "0".
 */
package com.calnonex.ezmobile.model.network.converter

import com.tickaroo.tikxml.TypeConverter

class XMLBooleanConverter : TypeConverter<Boolean> {
    override fun read(value: String?): Boolean {
        return (value == "1")
    }

    override fun write(value: Boolean?): String {
        return if (value == true) {
            "1"
        } else "0"
    }
}

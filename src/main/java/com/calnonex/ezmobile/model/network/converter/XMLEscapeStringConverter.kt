package com.calnonex.ezmobile.model.network.converter

import com.tickaroo.tikxml.TypeConverter
import com.tickaroo.tikxml.converter.htmlescape.StringEscapeUtils

class XMLEscapeStringConverter : TypeConverter<String> {
    override fun read(value: String?): String {
        // Turns entities such as &amp; back into plain characters.
        return StringEscapeUtils.unescapeXml(value)
    }

    override fun write(value: String?): String {
        // Escapes for XML 1.0, so & becomes &amp;.
        return StringEscapeUtils.escapeXml10(value)
    }
}

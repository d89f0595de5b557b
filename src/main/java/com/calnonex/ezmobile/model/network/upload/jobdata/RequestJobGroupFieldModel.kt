package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One field value: <c> factor code, <v> value, <t> "CL" for a multi-select checklist, else empty.
 */
@Xml(name = "f")
class RequestJobGroupFieldModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class) val factorCode: String,
    @PropertyElement(name = "v", converter = XMLEscapeStringConverter::class) val value: String,
    @PropertyElement(name = "t") val type: String
)

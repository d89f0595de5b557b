package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One account option (<c> code, <v> value) inside fri/ops.
 */
@Xml(name = "op")
class ResponseInsptrOptionModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class) val code: String,
    @PropertyElement(name = "v", converter = XMLEscapeStringConverter::class) val value: String
)

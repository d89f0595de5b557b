package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One related rep inside rrfi/frs: <t> type, <n> name.
 */
@Xml(name = "fr")
class ResponseRelatedRepDetailModel(
    @PropertyElement(name = "t", converter = XMLEscapeStringConverter::class) val type: String,
    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class) val name: String
)

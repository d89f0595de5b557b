package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Note of one group in <c>.
 */
@Xml(name = "n")
class RequestJobGroupNoteModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class) val note: String
)

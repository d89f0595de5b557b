/*
 * Immutable note model holding note and prompted text, mapped to an "n" element whose children are
 * "c" and "cp".
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Both children are required on read because neither property is nullable.
 */
@Xml(name = "n")
class ResponseJobDatGroupNoteModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class)
    val note: String,

    @PropertyElement(name = "cp", converter = XMLEscapeStringConverter::class)
    val prompted: String

)

/*
 * Describes the XML element att, whose children name, size and content fill the three fields as
 * text. Only name passes through XMLEscapeStringConverter, and size stays a string rather than a
 * number.
 */
package com.calnonex.ezmobile.model.network.download.file

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "att")
class ResponseDocumentModel(

    @PropertyElement(name = "name", converter = XMLEscapeStringConverter::class)
    val name: String,

    @PropertyElement(name = "size")
    val size: String,

    @PropertyElement(name = "content")
    val content: String,

    ) : BaseDataModel()

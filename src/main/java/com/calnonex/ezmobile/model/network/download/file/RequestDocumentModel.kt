/*
 * Describes the XML element da, whose children id, n and th fill inspectionId, name and thumb.
 * Only name passes through XMLEscapeStringConverter, and thumb defaults to "1" when it is left out
 * in Kotlin.
 */
package com.calnonex.ezmobile.model.network.download.file

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "da")
class RequestDocumentModel(

    @PropertyElement(name = "id")
    val inspectionId: Int,

    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class)
    val name: String,

    @PropertyElement(name = "th")
    val thumb: String = "1",

    ) : BaseDataModel()

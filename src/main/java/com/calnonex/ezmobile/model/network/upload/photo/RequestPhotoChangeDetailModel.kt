package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One changed photo, by web id.
 */
@Xml(name = "sdc")
class RequestPhotoChangeDetailModel(
    @PropertyElement(name = "id") val webId: Long,
    @PropertyElement(name = "stage", converter = XMLEscapeStringConverter::class) val stage: String,
    @PropertyElement(name = "type", converter = XMLEscapeStringConverter::class) val type: String,
    @PropertyElement(name = "pdesc", converter = XMLEscapeStringConverter::class) val desc: String
)

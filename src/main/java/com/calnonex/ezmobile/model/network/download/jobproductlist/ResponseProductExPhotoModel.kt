package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Read from an <att> element. The url passes through the escape converter; the code does not.
 */
@Xml(name = "att")
class ResponseProductExPhotoModel(
    @PropertyElement(name = "n")
    val code: String,
    @PropertyElement(name = "url", converter = XMLEscapeStringConverter::class)
    val url: String
)

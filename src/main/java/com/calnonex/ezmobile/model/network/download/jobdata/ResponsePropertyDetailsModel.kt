/*
 * Declares how tikxml maps a ps element onto three required strings. The p child becomes
 * propertyId unchanged, while s and z become status and zone through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "ps")
class ResponsePropertyDetailsModel(
    @PropertyElement(name = "p") val propertyId: String,
    @PropertyElement(name = "s", converter = XMLEscapeStringConverter::class) val status: String,
    @PropertyElement(name = "z", converter = XMLEscapeStringConverter::class) val zone: String,
)

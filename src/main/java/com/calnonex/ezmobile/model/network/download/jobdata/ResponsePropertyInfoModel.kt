/*
 * Declares how tikxml maps a pn element onto three required strings. The pid child becomes
 * propertyId unchanged, while mn and ln become maintenanceNote and linenNote through
 * XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "pn")
class ResponsePropertyInfoModel(
    @PropertyElement(name = "pid") val propertyId: String,
    @PropertyElement(name = "mn", converter = XMLEscapeStringConverter::class) val maintenanceNote: String,
    @PropertyElement(name = "ln", converter = XMLEscapeStringConverter::class) val linenNote: String
)

/*
 * Holds one service entry read from a <data> element, filled from its <st>, <inst> and <pri>
 * children. Each child's text passes through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "data")
class ResponseJobDataServiceModel(
    @PropertyElement(name = "st", converter = XMLEscapeStringConverter::class) val serviceType: String,
    @PropertyElement(name = "inst", converter = XMLEscapeStringConverter::class) val instructions: String,
    @PropertyElement(name = "pri", converter = XMLEscapeStringConverter::class) val priority: String
)

/*
 * Declares a twelve-field record that TikXml reads from and writes to XML, with each constructor
 * property bound to a short child element name.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * The default root tag is "id". Strings marked with XMLEscapeStringConverter and the two Date
 * fields pass through their converters, while the other Strings are read and written as plain
 * text. startDate maps to <end> and departDate to <exd>, and only these two may be null.
 */
@Xml(name = "id")
class RequestArrivalDeparture(
    @PropertyElement(name = "i") val inspectionId: Int,
    @PropertyElement(name = "pc", converter = XMLEscapeStringConverter::class) val productCode: String,
    @PropertyElement(name = "co") val companyId: Int,
    @PropertyElement(name = "pn", converter = XMLEscapeStringConverter::class) val propertyName: String,
    @PropertyElement(name = "fn", converter = XMLEscapeStringConverter::class) val inspectorName: String,
    @PropertyElement(name = "pit") val productIndustryType: String,
    @PropertyElement(name = "cit") val companyIndustryType: String,
    @PropertyElement(name = "msg", converter = XMLEscapeStringConverter::class) val message: String,
    @PropertyElement(name = "end", converter = XMLDateConverter::class) val startDate: Date?,
    @PropertyElement(name = "engc") val startGeoCode: String,
    @PropertyElement(name = "exd", converter = XMLDateConverter::class) val departDate: Date?,
    @PropertyElement(name = "exgc") val departGeoCode: String
)

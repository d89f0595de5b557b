/*
 * Carries one location sample for TikXml as an rp element: a creation time read through the date
 * converter, plus latitude, longitude and accuracy kept as plain strings, all required.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "rp")
class RequestUserLocations(
        @PropertyElement(name = "ct", converter = XMLDateConverter::class) val createTime: Date,
        @PropertyElement(name = "lat") val latitude: String,
        @PropertyElement(name = "lng") val longitude: String,
        @PropertyElement(name = "ha") val accuracy: String)

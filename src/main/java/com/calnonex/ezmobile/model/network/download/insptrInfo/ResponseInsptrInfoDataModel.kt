/*
 * Declares the immutable model for the "inr" XML element: its annotations bind each constructor
 * property to a short child tag, and most string properties to XMLEscapeStringConverter, and the
 * adapter uses the same tag names and converter choices.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Every property is a non-null val, so an instance can only be built with all seventeen values
 * known. role, signature and plan are the only strings read and written without a converter.
 */
@Xml(name = "inr")
class ResponseInsptrInfoDataModel (
    @PropertyElement(name = "i") val inspectorId: Int,
    @PropertyElement(name = "c") val companyId: Int,
    @PropertyElement(name = "f", converter = XMLEscapeStringConverter::class) val firstName: String,
    @PropertyElement(name = "l", converter = XMLEscapeStringConverter::class) val lastName: String,
    @PropertyElement(name = "t", converter = XMLEscapeStringConverter::class) val title: String,
    @PropertyElement(name = "r") val role: String,
    @PropertyElement(name = "p", converter = XMLEscapeStringConverter::class) val phone: String,
    @PropertyElement(name = "cp", converter = XMLEscapeStringConverter::class) val companyPhone: String,
    @PropertyElement(name = "cc", converter = XMLEscapeStringConverter::class) val contractorCode: String,
    @PropertyElement(name = "abc", converter = XMLEscapeStringConverter::class) val abcCode: String,
    @PropertyElement(name = "sig") val signature: String,
    @PropertyElement(name = "e", converter = XMLEscapeStringConverter::class) val email: String,
    @PropertyElement(name = "plan") val plan: String,
    @PropertyElement(name = "tm") val onTeam: Int,
    @PropertyElement(name = "ectW") val ectWCount: Int,
    @PropertyElement(name = "cou", converter = XMLEscapeStringConverter::class) val country: String,
    @PropertyElement(name = "u", converter = XMLEscapeStringConverter::class) val syncUrl: String
)

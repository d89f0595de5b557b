/*
 * Declares one <it> record for the TikXml library with eleven child elements. Seven of its eight
 * string fields go through XMLEscapeStringConverter on both read and write; <t> is the only string
 * field that does not.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The adapter requires type, groupCode, factorCode, volume and total when it builds an instance.
 * When writing, it leaves out null nullable fields, but it always writes cb.
 */
@Xml(name = "it")
class RequestInsptnSubDetailModel(
    @PropertyElement(name = "id") val id: Long?,
    @PropertyElement(name = "in") var inspectionId: Int?,
    @PropertyElement(name = "t") val type: String,
    @PropertyElement(name = "fc",converter = XMLEscapeStringConverter::class) val groupCode: String,
    @PropertyElement(name = "pc",converter = XMLEscapeStringConverter::class) val factorCode: String,
    @PropertyElement(name = "va",converter = XMLEscapeStringConverter::class) val value: String?,
    @PropertyElement(name = "na",converter = XMLEscapeStringConverter::class) val name: String?,
    @PropertyElement(name = "vol",converter = XMLEscapeStringConverter::class) val volume: String,
    @PropertyElement(name = "to",converter = XMLEscapeStringConverter::class) val total: String,
    @PropertyElement(name = "cb") val createdBy: Int,
    @PropertyElement(name = "bc",converter = XMLEscapeStringConverter::class) val barCode: String?,
)

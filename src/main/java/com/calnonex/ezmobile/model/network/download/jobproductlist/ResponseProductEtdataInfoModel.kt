/*
 * Holds one parsed element tagged e. Its single-letter child elements map to named properties: v
 * and t pass through XMLEscapeStringConverter, p is read as an integer, and the rest stay plain
 * text.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "e")
class ResponseProductEtdataInfoModel(
    @PropertyElement(name = "g")
    val groupCode: String,
    @PropertyElement(name = "f")
    val factorCode: String,
    @PropertyElement(name = "s")
    val status: String,
    @PropertyElement(name = "v", converter = XMLEscapeStringConverter::class)
    val value: String,
    @PropertyElement(name = "t", converter = XMLEscapeStringConverter::class)
    val text: String,
    @PropertyElement(name = "p")
    val priorityNum: Int
)

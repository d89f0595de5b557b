/*
 * Declares the model for a <g> element, mapping its nine child tags to constructor properties,
 * with n escaped through XMLEscapeStringConverter and the four flag children converted through
 * XMLBooleanConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Every property is non-null, so a document that lacks a c, n, s or avdo child cannot produce an
 * instance.
 */
@Xml(name = "g")
class ResponseProductGroupInfoModel(
    @PropertyElement(name = "c")
    val groupCode: String,

    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class)
    val fctGrpName: String,
    @PropertyElement(name = "s")
    val status: String,

    @PropertyElement(name = "p")
    val priorityNum: Int,
    @PropertyElement(name = "h", converter = XMLBooleanConverter::class)
    val hasNote: Boolean,
    @PropertyElement(name = "r", converter = XMLBooleanConverter::class)
    val required: Boolean,

    @PropertyElement(name = "avdo")
    val avdOption: String,
    @PropertyElement(name = "i", converter = XMLBooleanConverter::class)
    val instanceType: Boolean,
    @PropertyElement(name = "y", converter = XMLBooleanConverter::class)
    val isSynced: Boolean,
)

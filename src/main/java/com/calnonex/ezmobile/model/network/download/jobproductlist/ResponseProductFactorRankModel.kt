/*
 * Declares the model for a <rank> element, binding its g, f, v and r children to groupCode,
 * factorCode, value and rank, with v passed through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "rank")
class ResponseProductFactorRankModel(
    @PropertyElement(name = "g")
    val groupCode: String,
    @PropertyElement(name = "f")
    val factorCode: String,
    @PropertyElement(name = "v", converter = XMLEscapeStringConverter::class)
    val value: String,
    @PropertyElement(name = "r")
    val rank: Int
) {

}

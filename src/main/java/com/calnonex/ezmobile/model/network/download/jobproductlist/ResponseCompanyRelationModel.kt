package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One company inside forms/cs: <i> id, <n> name, <s> status.
 */
@Xml(name = "c")
class ResponseCompanyRelationModel(
    @PropertyElement(name = "i") val companyId: Int,
    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class) val name: String,
    @PropertyElement(name = "s") val status: String
)

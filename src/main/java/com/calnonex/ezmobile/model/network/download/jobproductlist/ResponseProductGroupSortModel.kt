package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One group order of a property inside forms/fts.
 */
@Xml(name = "ft")
class ResponseProductGroupSortModel(
    @PropertyElement(name = "pid") val propertyId: String,
    @PropertyElement(name = "i") val formCoId: Int,
    @PropertyElement(name = "c") val productCode: String,
    @PropertyElement(name = "g") val groupCode: String,
    @PropertyElement(name = "p") val priorityNum: Int
)

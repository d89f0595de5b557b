package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One product: <i> formCoId, <c> productCode.
 */
@Xml(name = "p")
class RequestProductItemModel(
    @PropertyElement(name = "i") val formCoId: Int,
    @PropertyElement(name = "c") val productCode: String
)

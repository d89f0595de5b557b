package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One job on the device inside raids/aids/ids: <i> id, <s> local status.
 */
@Xml(name = "id")
class RequestJobListIdsModel(
    @PropertyElement(name = "i") val inspectionId: Int,
    @PropertyElement(name = "s") val status: String
)

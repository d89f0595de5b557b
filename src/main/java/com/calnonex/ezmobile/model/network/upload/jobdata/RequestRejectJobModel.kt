package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One rejected job: <i> id, <s> status ("R").
 */
@Xml(name = "ra")
class RequestRejectJobModel(
    @PropertyElement(name = "i") val inspectionId: Int,
    @PropertyElement(name = "s") val status: String
)

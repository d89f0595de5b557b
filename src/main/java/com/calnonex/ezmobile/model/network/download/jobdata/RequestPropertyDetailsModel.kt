package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One property id in <p>.
 */
@Xml(name = "ps")
class RequestPropertyDetailsModel(
    @PropertyElement(name = "p") val propertyId: String
)

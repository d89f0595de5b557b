package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * A property whose photos are to be sent in full, id in <p>.
 */
@Xml(name = "pfi")
class RequestPropertyForceModel(
    @PropertyElement(name = "p") val propertyId: String
)

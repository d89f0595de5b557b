package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * A property whose photos are to be updated, id in <p>.
 */
@Xml(name = "pui")
class RequestPropertyUpdateModel(
    @PropertyElement(name = "p") val propertyId: String
)

package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Local id in <id> of one stored timer or scan record.
 */
@Xml(name = "it")
class ResponseInsptnSubIdModel(
    @PropertyElement(name = "id") val id: Long
)

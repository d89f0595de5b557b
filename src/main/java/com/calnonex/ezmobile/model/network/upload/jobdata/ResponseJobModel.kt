/*
 * Holds one job's upload response, its inspection id, sync status and message, taken from the i,
 * ss and msg children of an in element.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "in")
class ResponseJobModel(
    @param:PropertyElement(name = "i") val inspectionId: Int,
    @param:PropertyElement(name = "ss") val syncStatus: String,
    @param:PropertyElement(name = "msg") val message: String
)

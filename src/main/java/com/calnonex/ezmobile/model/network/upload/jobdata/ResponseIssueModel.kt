/*
 * Holds the response for one issue upload; its adapter reads the fields from the id, i and idl
 * children of an in element.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "in")
class ResponseIssueModel(
    @param:PropertyElement(name = "id") val id: Long,
    @param:PropertyElement(name = "i") val newInspectionId: Int,
    @param:PropertyElement(name = "idl") val issueIdList: String
)

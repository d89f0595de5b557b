package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * One reported issue.
 */
@Xml(name = "is")
class RequestIssueModel(
    @PropertyElement(name = "id") val id: Long,
    @PropertyElement(name = "i") val inspectionId: Int,
    @PropertyElement(name = "pr") val priority: String,
    @PropertyElement(name = "cm", converter = XMLEscapeStringConverter::class) val comment: String,
    @PropertyElement(name = "at") val creationDate: String,
    @PropertyElement(name = "qc") val qcTypeId: Int,
    @PropertyElement(name = "np") val numberOfPhoto: Int,
    @PropertyElement(name = "es", converter = XMLDateConverter::class) val estimate: Date?
)

/*
 * Describes one job message read from a "jn" XML element, with each property bound to a short
 * child tag. The writer, log, job name and cc list pass through the escaping converter, the
 * timestamp goes through the date converter, and the note type is taken as plain text; jobName is
 * the only property allowed to be null.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLPSTDateConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "jn")
class ResponseJobDataMessageModel(
    @PropertyElement(name = "il")
    val inspLogId: Long,
    @PropertyElement(name = "i")
    val inspectionId: Int,
    @PropertyElement(name = "r")
    val riskId: Int,
    @PropertyElement(name = "ir")
    val inspectorId: Int,
    @PropertyElement(name = "irn", converter = XMLEscapeStringConverter::class)
    val writer: String,
    @PropertyElement(name = "t")
    val noteType: String,
    @PropertyElement(name = "l", converter = XMLEscapeStringConverter::class)
    val log: String,
    @PropertyElement(name = "to", converter = XMLEscapeStringConverter::class)
    val jobName: String?,
    @PropertyElement(name = "cl", converter = XMLEscapeStringConverter::class)
    val ccToList: String,
    @PropertyElement(name = "w", converter = XMLPSTDateConverter::class)
    val timeStamp: Date
)

/*
 * Describes the pause or resume status payload that TikXml maps to an rvro element: two integer
 * ids, an escaped message, and optional start and end dates.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * The child tag names here must match the string keys that the type adapter below uses for parsing
 * and writing, so renaming one means changing both.
 */
@Xml(name = "rvro")
class RequestPauseResumeStatusModel(
        @PropertyElement(name = "i") val inspectionId: Int,
        @PropertyElement(name = "co") val companyId: Int,
        @PropertyElement(name = "msg", converter = XMLEscapeStringConverter::class) val message: String,
        @PropertyElement(name = "sd", converter = XMLDateConverter::class) val startDate: Date?,
        @PropertyElement(name = "ed", converter = XMLDateConverter::class) val endDate: Date?)

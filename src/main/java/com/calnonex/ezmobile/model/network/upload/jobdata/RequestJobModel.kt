/*
 * Declares the job record that is exchanged as XML. Each constructor property is bound to a short
 * child tag, some of them through converters, and the two nested objects are bound as child
 * elements whose adapters come from the TikXml configuration.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLShortDateConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * An immutable model read and written under the root tag "in". The dataChanged default of 1
 * applies only when the model is constructed directly in Kotlin, because the XML reader passes
 * every argument. Properties with a converter go through it in both directions, while the rest are
 * written as plain text or ints.
 */
@Xml(name = "in")
class RequestJobModel (
    @PropertyElement(name = "i") val inspectionId: Int,
    @PropertyElement(name = "h") val dataChanged: Int = 1,
    @PropertyElement(name = "bp") val byPassValidation: Int,
    @PropertyElement(name = "ir") val inspectorId: Int,
    @PropertyElement(name = "s") val status: String,
    @PropertyElement(name = "d", converter = XMLEscapeStringConverter::class) val description: String,
    @PropertyElement(name = "o") val ownerCoId: Int,
    @PropertyElement(name = "c") val formCoId: Int,
    @PropertyElement(name = "p", converter = XMLEscapeStringConverter::class) val productCode: String,
    @PropertyElement(name = "t", converter = XMLDateConverter::class) val inspectedDate: Date?,
    @PropertyElement(name = "n") val jobId: String,
    @PropertyElement(name = "no", converter = XMLEscapeStringConverter::class) val note: String,
    @PropertyElement(name = "sn") val sortNum: Int,
    @PropertyElement(name = "dd", converter = XMLDateConverter::class) val dueDate: Date,
    @PropertyElement(name = "ddr", converter = XMLShortDateConverter::class) val dueDateRep: Date,
    @PropertyElement(name = "lt") val latitude: String,
    @PropertyElement(name = "lg") val longitude: String,
    @PropertyElement(name = "end", converter = XMLDateConverter::class) val startDate: Date?,
    @PropertyElement(name = "exd", converter = XMLDateConverter::class) val departDate: Date?,
    @PropertyElement(name = "tm") val onTeam: Int,
    @PropertyElement(name="tz", converter = XMLEscapeStringConverter::class) val timeZone: String,
    @Element val groups: RequestJobGroupListModel,
    @Element val insptnSubs: RequestJobInsptnSubModel
)

/*
 * Describes one <in> element of a response: an integer from <i>, three strings from <a>, <o> and
 * <s>, and an optional date from <cd> parsed by XMLDateConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "in")
class ResponseJobIdListModel(
    @PropertyElement(name = "i")
    val inspectionId: Int,

    @PropertyElement(name = "a")
    val status: String,

    @PropertyElement(name = "o")
    val otherStatus: String,

    @PropertyElement(name = "cd", converter = XMLDateConverter::class)
    val cancelDate: Date?,

    @PropertyElement(name = "s")
    var jobStatus: String
)

/*
 * Immutable stage record that maps to an st element with children c, t, d and n. Its $$TypeAdapter
 * reads and writes it and sends d through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(
    name = "st"
)
class ResponseProductStageModel(
        @PropertyElement(
        name = "c"
)
val stageCode: String,
@PropertyElement(
        name = "t"
)
val type: String,
@PropertyElement(
        name = "d",
        converter = XMLEscapeStringConverter::class
)
val desc: String,
@PropertyElement(
        name = "n"
)
val priorityNum: Int)

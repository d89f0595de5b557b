/*
 * Immutable sub-stage record mapped to an sst element with children c, sc, d and t, all required
 * strings. Its adapter sends d through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(
    name = "sst"
)
class ResponseProductSubStageModel (
        @PropertyElement(
    name = "c"
)
val stageCode: String,

@PropertyElement(
        name = "sc"
)
val subStageCode: String,

@PropertyElement(
        name = "d",
        converter = XMLEscapeStringConverter::class
)
val desc: String,

@PropertyElement(
        name = "t"
)
val type: String
)

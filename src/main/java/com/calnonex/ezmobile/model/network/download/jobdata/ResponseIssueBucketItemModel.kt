package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One issue bucket: <i> id, <n> name.
 */
@Xml(name = "qc")
class ResponseIssueBucketItemModel(
    @PropertyElement(name = "i") val id: Int,
    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class) val name: String
)

/*
 * Model for one factor, mapped to an "f" element with "c", "v" and "pr" children; all three
 * properties are non-null Strings.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Only factorValue is a var, so it alone can change after parsing.
 */
@Xml(name = "f")
class ResponseJobDataFactorModel(
    @PropertyElement(name = "c", converter = XMLEscapeStringConverter::class)
    val factorCode: String,

    @PropertyElement(name = "v", converter = XMLEscapeStringConverter::class)
    var factorValue: String,

    @PropertyElement(name = "pr", converter = XMLEscapeStringConverter::class)
    val prompted: String
) {
}

/*
 * Describes one inventory code entry serialized as a <sil> element, with a required code in child
 * <bc> and an optional name in child <n>, both passed through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "sil")
class RequestInventoryCode(
    @PropertyElement(name = "bc", converter = XMLEscapeStringConverter::class)
    val code: String,
    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class)
    val name: String?
) : BaseDataModel()

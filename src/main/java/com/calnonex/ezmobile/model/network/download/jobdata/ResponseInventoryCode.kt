/*
 * Immutable model for one inventory entry, read from and written to XML as an "rsil" element with
 * "qid" and "name" children.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Neither property is nullable, so both children must be present when parsing.
 */
@Xml(name = "rsil")
class ResponseInventoryCode(
    @PropertyElement(name = "qid", converter = XMLEscapeStringConverter::class)
    val code: String,

    @PropertyElement(name = "name", converter = XMLEscapeStringConverter::class)
    val name: String

) : BaseDataModel()

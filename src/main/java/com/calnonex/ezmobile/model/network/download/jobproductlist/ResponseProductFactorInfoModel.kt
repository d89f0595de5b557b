/*
 * Declares the immutable record for one "f" XML element, with fourteen values, each bound to the
 * child tag named in its annotation. Most values stay Strings. "p" and "m" become Ints. "r", "en"
 * and "y" pass through XMLBooleanConverter, and "d", "hl" and "fl" pass through
 * XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * These tag names must match the keys that ResponseProductFactorInfoModel$$TypeAdapter registers
 * and writes, so renaming only one side stops that field from being read or written.
 */
@Xml(name = "f")
class ResponseProductFactorInfoModel(
    @param:PropertyElement(name = "g")
    val groupCode: String,

    @param:PropertyElement(name = "c")
    val factorCode: String,

    @param:PropertyElement(name = "s")
    val status: String,

    @param:PropertyElement(name = "t")
    val type: String,

    @param:PropertyElement(name = "dt")
    val dataType: String,

    @param:PropertyElement(name = "d", converter = XMLEscapeStringConverter::class)
    val desc: String,

    @param:PropertyElement(name = "p")
    val priorityNum: Int,

    @param:PropertyElement(name = "r", converter = XMLBooleanConverter::class)
    val required: Boolean,

    @param:PropertyElement(name = "avdo")
    val avdOption: String,

    @param:PropertyElement(name = "hl", converter = XMLEscapeStringConverter::class)
    val highlight: String,

    @param:PropertyElement(name = "fl", converter = XMLEscapeStringConverter::class)
    val formula: String,

    @param:PropertyElement(name = "m")
    val maxLength: Int,

    @param:PropertyElement(name = "en", converter = XMLBooleanConverter::class)
    val encrypt: Boolean,

    @param:PropertyElement(name = "y", converter = XMLBooleanConverter::class)
    val isSynced: Boolean
)

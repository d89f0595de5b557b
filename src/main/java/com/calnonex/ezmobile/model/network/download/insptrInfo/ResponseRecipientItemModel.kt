/*
 * Describes one <in> recipient element with one-letter child tags: i for the id, f and l for names
 * unescaped through XMLEscapeStringConverter, r for the role as plain text, and t for a temp flag
 * where only 1 means true.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "in")
class ResponseRecipientItemModel(
    @PropertyElement(name = "i")
    val inspectorId: Int,
    @PropertyElement(name = "f", converter = XMLEscapeStringConverter::class)
    val firstName: String,
    @PropertyElement(name = "l", converter = XMLEscapeStringConverter::class)
    val lastName: String,
    @PropertyElement(name = "r")
    val role:String,
    @PropertyElement(name = "t", converter = XMLBooleanConverter::class)
    val tempUser: Boolean
)

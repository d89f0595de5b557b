/*
 * Holds the values of one att XML element, each constructor parameter bound to a child element
 * named by its @PropertyElement annotation. Seven string parameters pass through
 * XMLEscapeStringConverter and the two dates pass through XMLDateConverter, while the rest are
 * written as plain text or integers. The type adapter in the package hardcodes these same tag
 * names and converter choices, so a change here has to be made there as well.
 */
package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * Only inspectionId, issueIdList and inspectedDate are nullable. The defaults for index, soft,
 * appType and orgFileName apply only when this constructor is called directly, because the adapter
 * passes every argument by name when it reads XML.
 */
@Xml(name = "att")
class RequestPhotoModel (
    @param:PropertyElement(name = "id")
    val inspectionId: Int?,
    @param:PropertyElement(name = "idl")
    val issueIdList: String?,
    @param:PropertyElement(name = "sendPhoto")
    val reportIssue: Int,
    @param:PropertyElement(name = "size")
    val size: Int,
    @param:PropertyElement(name = "name", converter = XMLEscapeStringConverter::class)
    val name: String,
    @param:PropertyElement(name = "stage", converter = XMLEscapeStringConverter::class)
    val stage: String,
    @param:PropertyElement(name = "type", converter = XMLEscapeStringConverter::class)
    val type: String,
    @param:PropertyElement(name = "ix")
    val index: Int = 0,
    @param:PropertyElement(name = "lc", converter = XMLEscapeStringConverter::class)
    val linkCode: String,
    @param:PropertyElement(name = "inspdate", converter = XMLDateConverter::class)
    val inspectedDate: Date?,
    @param:PropertyElement(name = "r")
    val userRole: String,
    @param:PropertyElement(name = "soft", converter = XMLEscapeStringConverter::class)
    val soft: String = "EZmobile Android",
    @param:PropertyElement(name = "content")
    val content: String,
    @param:PropertyElement(name = "camera", converter = XMLEscapeStringConverter::class)
    val camera: String,
    @param:PropertyElement(name = "takenOn", converter = XMLDateConverter::class)
    val takenOn: Date,
    @param:PropertyElement(name = "orgw")
    val width: Int,
    @param:PropertyElement(name = "orgh")
    val height: Int,
    @param:PropertyElement(name = "lat")
    val latitude: String,
    @param:PropertyElement(name = "lng")
    val longitude: String,
    @param:PropertyElement(name = "pdesc", converter = XMLEscapeStringConverter::class)
    val desc: String,

    @param:PropertyElement(name = "f")
    val appType: String = "EZAndroid",
    @param:PropertyElement(name = "org")
    val orgFileName: String = ""
)

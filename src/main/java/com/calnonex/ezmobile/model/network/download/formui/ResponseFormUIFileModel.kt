package com.calnonex.ezmobile.model.network.download.formui

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One form file: <n> its name, <content> its bytes in Base64.
 */
@Xml(name = "fui")
class ResponseFormUIFileModel(
    @PropertyElement(name = "n") val name: String,
    @PropertyElement(name = "content") val content: String
)

package com.calnonex.ezmobile.model.network.download.formui

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One requested form file: <n> is the file name as listed in dataList.
 */
@Xml(name = "fui")
class RequestFormUINamesModel(
    @PropertyElement(name = "n") val name: String
)

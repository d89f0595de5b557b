package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One form file inside dataList/fuis: <n> file name, <crc> its checksum.
 */
@Xml(name = "fui")
class ResponseFormUIListModel(
    @PropertyElement(name = "n") val fileName: String,
    @PropertyElement(name = "crc") val crcCode: String
)

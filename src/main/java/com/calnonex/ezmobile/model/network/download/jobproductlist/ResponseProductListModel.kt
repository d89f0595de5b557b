/*
 * Declares the XML shape of one pl record: child i maps to formCoId, c to productCode, and t to a
 * Date read and written through XMLDateConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "pl")
class ResponseProductListModel (
    @PropertyElement(name = "i")
    val formCoId: Int,
    @PropertyElement(name = "c")
    val productCode: String,
    @PropertyElement(name = "t", converter = XMLDateConverter::class)
    val timeStamp: Date,
)

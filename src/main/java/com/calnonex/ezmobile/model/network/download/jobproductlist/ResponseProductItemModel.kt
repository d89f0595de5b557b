package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * @property formCoId         - Product ID
 * @property productCode      - SKU code
 * @property productName      - Product Name / Description
 * @property industryType     - Industry type
 * @property signature        - Signature require during New Job
 * @property needSignature    - Signature require during New Job
 * @property canSkipSignature - Is allow user skip capture signature during New Job
 * @property disclosure       - Product disclosure
 * @property disableGroupSel  - Disable user changing group during New Job
 * @property selAllGroups     - Is default select all group on this product
 * @property newJobOnApp      - Allow create New Job with this product on app
 * @property avdOption        - Advance option
 */
@Xml(name = "p")
class ResponseProductItemModel(
        @PropertyElement(name = "i") val formCoId: Int,
        @PropertyElement(name = "c") val productCode: String,
        @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class) val productName: String,
        @PropertyElement(name = "id") val industryType: String,
        @PropertyElement(name = "si", converter = XMLBooleanConverter::class) val signature: Boolean,
        @PropertyElement(name = "ns", converter = XMLBooleanConverter::class) val needSignature: Boolean,
        @PropertyElement(name = "css", converter = XMLBooleanConverter::class) val canSkipSignature: Boolean,
        @PropertyElement(name = "dis", converter = XMLEscapeStringConverter::class) val disclosure: String,
        @PropertyElement(name = "dgs", converter = XMLBooleanConverter::class) val disableGroupSel: Boolean,
        @PropertyElement(name = "sag", converter = XMLBooleanConverter::class) val selAllGroups: Boolean,
        @PropertyElement(name = "nj", converter = XMLBooleanConverter::class) val newJobOnApp: Boolean,
        @PropertyElement(name = "favdo") val avdOption: String
)

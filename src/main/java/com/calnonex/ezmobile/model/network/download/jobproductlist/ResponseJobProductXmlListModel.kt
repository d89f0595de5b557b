/*
 * Describes the downloaded dataList XML root as three wrapped lists under ins, fuis and pls. Only
 * the ins list may be null; the form UI and product lists are required.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "dataList")
class ResponseJobProductXmlListModel(
    @Element
    @Path("ins") val inspectionList: List<ResponseJobIdListModel>?,
    @Element
    @Path("fuis") val formUIList: List<ResponseFormUIListModel>,
    @Element
    @Path("pls") val productList: List<ResponseProductListModel>,
) : BaseDataModel()

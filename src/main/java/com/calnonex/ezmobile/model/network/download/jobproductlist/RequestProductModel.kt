package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the products listed as <p> items.
 */
@Xml(name = "formR")
class RequestProductModel(
    @Element val list: List<RequestProductItemModel>
) : BaseDataModel()

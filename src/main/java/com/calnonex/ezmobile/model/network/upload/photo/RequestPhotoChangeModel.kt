package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Changed stage, type or description of photos on the web, as <sdc> items.
 */
@Xml(name = "sdcs")
class RequestPhotoChangeModel(
    @Element val list: List<RequestPhotoChangeDetailModel>
) : BaseDataModel()

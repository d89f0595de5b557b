package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Ids of the timer and scan records the server stored, as <it> items.
 */
@Xml(name = "ruits")
class ResponseInsptnSubModel(
    @Element val idList: List<ResponseInsptnSubIdModel>
) : BaseDataModel()

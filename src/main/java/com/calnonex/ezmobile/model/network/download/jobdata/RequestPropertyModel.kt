package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the status of the properties listed as <ps> items.
 */
@Xml(name = "pss")
class RequestPropertyModel(
    @Element val properties: List<RequestPropertyDetailsModel>
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the jobs whose ids are listed as <did> items.
 */
@Xml(name = "dids")
class RequestJobDataModel(
    @Element val ids: List<RequestJobDataIdsModel>
) : BaseDataModel()

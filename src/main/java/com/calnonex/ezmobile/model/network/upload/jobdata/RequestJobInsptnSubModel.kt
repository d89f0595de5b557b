package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Timer and scan records of an uploaded job, as <it> items.
 */
@Xml(name = "its")
class RequestJobInsptnSubModel(
    @Element val subDetails: List<RequestInsptnSubDetailModel>
)

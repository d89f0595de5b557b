package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * The uploaded jobs as <in> items.
 */
@Xml(name = "ins")
class RequestJobListModel(
    @Element val jobDetails: List<RequestJobModel>
)

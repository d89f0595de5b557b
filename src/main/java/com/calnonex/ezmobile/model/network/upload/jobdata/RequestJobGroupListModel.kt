package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Field groups of an uploaded job, as <g> items.
 */
@Xml(name = "gs")
class RequestJobGroupListModel(
    @Element val groups: List<RequestJobGroupModel>
)

package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Rejected jobs to report, as <ra> items.
 */
@Xml(name = "ral")
class RequestRejectJobUploadModel(
    @Element val list: List<RequestRejectJobModel>
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Result per uploaded job, as <in> items.
 */
@Xml(name = "rins")
class ResponseJobUploadModel(
    @Element val jobList: List<ResponseJobModel>
) : BaseDataModel()

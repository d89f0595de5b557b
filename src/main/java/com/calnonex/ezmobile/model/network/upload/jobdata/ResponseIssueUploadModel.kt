package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Result per uploaded issue, as <in> items.
 */
@Xml(name = "rris")
class ResponseIssueUploadModel(
    @Element val issueList: List<ResponseIssueModel>
) : BaseDataModel()

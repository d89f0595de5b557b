package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Issues to upload, as <is> items.
 */
@Xml(name = "ris")
class RequestIssueUploadModel(
    @Element val issueList: List<RequestIssueModel>
) : BaseDataModel()

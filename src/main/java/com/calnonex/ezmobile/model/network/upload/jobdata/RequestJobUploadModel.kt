package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Jobs to upload, inside one <ins> element.
 */
@Xml(name = "uins")
class RequestJobUploadModel(
    @Element val jobList: RequestJobListModel
) : BaseDataModel()

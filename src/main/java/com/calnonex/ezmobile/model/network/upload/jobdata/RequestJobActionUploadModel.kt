package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Pause/resume records as <rvro> items, after a <msg> text.
 */
@Xml(name = "rvroinfo")
class RequestJobActionUploadModel(
    @PropertyElement(name = "msg") val message: String,
    @Element val list: List<RequestPauseResumeStatusModel>
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Job notes to upload, as <jn> items.
 */
@Xml(name = "jms")
class RequestJobNoteUploadModel(
    @Element val jobNoteList: List<RequestJobNoteModel>
) : BaseDataModel()

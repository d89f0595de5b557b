package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Xml

/**
 * Reply to rvroinfo; the app reads nothing from it.
 */
@Xml(name = "rvroiis")
class ResponseJobActionUploadModel : BaseDataModel()

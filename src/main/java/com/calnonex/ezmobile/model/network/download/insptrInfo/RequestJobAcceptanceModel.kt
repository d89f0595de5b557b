package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the number of jobs waiting for acceptance.
 */
@Xml(name = "jaa")
class RequestJobAcceptanceModel : BaseDataModel()

package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Xml

/**
 * Login request; it carries no data, the envelope holds the credentials.
 */
@Xml(name = "inr")
class RequestInsptrDataModel : BaseDataModel()

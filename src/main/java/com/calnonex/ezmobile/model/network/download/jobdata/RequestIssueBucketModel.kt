package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the issue buckets.
 */
@Xml(name = "rib")
class RequestIssueBucketModel : BaseDataModel()

package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Issue buckets as <qc> items; buckets is null when none came.
 */
@Xml(name = "qcs")
class ResponseIssueBucketModel(
    @Element val buckets: List<ResponseIssueBucketItemModel>?
) : BaseDataModel()

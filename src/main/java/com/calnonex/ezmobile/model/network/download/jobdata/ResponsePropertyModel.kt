package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Property status rows as <ps> items; propertyList is null when none came.
 */
@Xml(name = "pls")
class ResponsePropertyModel(
    @Element val propertyList: List<ResponsePropertyDetailsModel>?
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Recipients as <in> items; list is null when none came.
 */
@Xml(name = "rrs")
class ResponseRecipientModel(
    @Element val list: List<ResponseRecipientItemModel>?
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Topic notes reply; its <tl> element is required.
 */
@Xml(name = "rtns")
class ResponseTopicModel(
    @Element val list: ResponseTopicListModel
) : BaseDataModel()

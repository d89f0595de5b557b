package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * Topic notes as <jn> items (empty list when none) and the server time of this list in <lu>.
 */
@Xml(name = "tl")
class ResponseTopicListModel(
    @Element val topicNotes: List<ResponseTopicDetailModel>,
    @PropertyElement(name = "lu", converter = XMLDateConverter::class) val lastUpdate: Date?
)

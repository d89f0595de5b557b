package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Web id (<tiw>) given to a new topic (<ti> local id), inside ujn/tns.
 */
@Xml(name = "tn")
class ResponseTopicModel(
    @PropertyElement(name = "ti") val topicId: Long,
    @PropertyElement(name = "tiw") val idOnWeb: Long
)

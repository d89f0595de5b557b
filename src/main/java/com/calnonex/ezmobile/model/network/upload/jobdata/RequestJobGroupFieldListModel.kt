package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Field values of one group, as <f> items.
 */
@Xml(name = "fs")
class RequestJobGroupFieldListModel(
    @Element val fields: List<RequestJobGroupFieldModel>
)

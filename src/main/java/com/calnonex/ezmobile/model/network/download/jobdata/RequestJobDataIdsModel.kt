package com.calnonex.ezmobile.model.network.download.jobdata

import com.tickaroo.tikxml.annotation.TextContent
import com.tickaroo.tikxml.annotation.Xml

/**
 * One job id as the element text: "<id>-1" for a job new to the device, "<id>-0" for one it has.
 */
@Xml(name = "did")
class RequestJobDataIdsModel(
    @TextContent val id: String
)

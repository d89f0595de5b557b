package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Arrival/departure records as <id> items inside adg.
 */
@Xml(name = "ids")
class RequestArrivalDepartures(
    @Element val list: List<RequestArrivalDeparture> = emptyList()
)

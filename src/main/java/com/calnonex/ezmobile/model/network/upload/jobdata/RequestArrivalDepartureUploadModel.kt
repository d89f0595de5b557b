/*
 * Models the "adg" upload XML: optional location entries nested under an "rps" wrapper, plus
 * arrival and departure data, built on BaseDataModel.
 */
package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "adg")
class RequestArrivalDepartureUploadModel(
    @Element
    @Path("rps")
    val locations: List<RequestUserLocations>? = null,
    @Element
    val arrivalDepartures: RequestArrivalDepartures = RequestArrivalDepartures()
) : BaseDataModel()

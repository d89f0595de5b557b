/*
 * Describes a property photo request <pp> that holds two lists: update items under a <pu> wrapper
 * and force items under a <pf> wrapper.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "pp")
class RequestPropertyPhotoModel(
    @Element
    @Path(value = "pu")
    val updateList: List<RequestPropertyUpdateModel>,
    @Element
    @Path(value = "pf")
    val forceList: List<RequestPropertyForceModel>
) : BaseDataModel()

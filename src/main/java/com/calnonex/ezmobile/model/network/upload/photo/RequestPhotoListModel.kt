package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Photos to upload, as <att> items.
 */
@Xml(name = "atts")
class RequestPhotoListModel(
    @Element val atts: List<RequestPhotoModel>
) : BaseDataModel()

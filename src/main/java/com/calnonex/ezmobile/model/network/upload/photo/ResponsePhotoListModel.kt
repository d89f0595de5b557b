package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Result per uploaded photo, as <att> items.
 */
@Xml(name = "ratts")
class ResponsePhotoListModel(
    @Element val atts: List<ResponsePhotoModel>
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.upload.photo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Photos to delete on the web, as <dp> items.
 */
@Xml(name = "dps")
class RequestPhotoDeleteModel(
    @Element val list: List<RequestPhotoDeleteDetailModel>
) : BaseDataModel()

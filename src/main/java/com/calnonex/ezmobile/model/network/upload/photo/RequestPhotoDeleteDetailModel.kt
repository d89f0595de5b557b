package com.calnonex.ezmobile.model.network.upload.photo

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One photo to delete, web id in <id>.
 */
@Xml(name = "dp")
class RequestPhotoDeleteDetailModel(
    @PropertyElement(name = "id") val webId: Long
)

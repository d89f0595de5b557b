package com.calnonex.ezmobile.model.network.upload.photo

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Result of one photo upload: <s> status code (OK, D, BE, RE), <id> its web id.
 */
@Xml(name = "att")
class ResponsePhotoModel(
    @PropertyElement(name = "s") val statusCode: String,
    @PropertyElement(name = "id") val webId: Long?
)

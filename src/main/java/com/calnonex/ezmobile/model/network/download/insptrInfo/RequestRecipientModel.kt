package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the note recipients; type is "1" (EZMobile) or "2" (EZcare).
 */
@Xml(name = "requestRecipientModel")
class RequestRecipientModel(
    @PropertyElement(name = "t") val type: String
) : BaseDataModel()

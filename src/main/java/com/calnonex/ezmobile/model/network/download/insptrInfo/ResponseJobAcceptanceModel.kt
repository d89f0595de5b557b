package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Number of jobs waiting for acceptance in <c>; 0 when missing.
 */
@Xml(name = "rjaa")
class ResponseJobAcceptanceModel(
    @PropertyElement(name = "c") val count: Int
) : BaseDataModel()

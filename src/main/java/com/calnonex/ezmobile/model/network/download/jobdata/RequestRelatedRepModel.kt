package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the reps related to the job in <i>.
 */
@Xml(name = "rfi")
class RequestRelatedRepModel(
    @PropertyElement(name = "i") val inspectionId: Int
) : BaseDataModel()

package com.calnonex.ezmobile.model.network.upload.jobdata

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * One CC recipient of a note, inspector id in <ir>.
 */
@Xml(name = "cc")
class RequestJobNoteCCModel(
    @PropertyElement(name = "ir") val inspectorId: Int
)

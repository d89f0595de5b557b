/*
 * Describes a job notes request serialized as <js>, carrying an integer inspection id in <jid> and
 * a required reservation number in <rn> passed through XMLEscapeStringConverter.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "js")
class RequestJobNotesModel(
    @PropertyElement(name = "jid")
    val inspectionId: Int,
    @PropertyElement(name = "rn", converter = XMLEscapeStringConverter::class)
    val reservationNo: String
) : BaseDataModel()

/*
 * Describes the XML element "rrfi" for TikXml: "fr" items inside a "frs" wrapper become repList,
 * and the "pr" text, passed through XMLEscapeStringConverter, becomes pieceRate.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "rrfi")
class ResponseRelatedRepModel (
    @param:Element
    @param:Path("frs")
    val repList: List<ResponseRelatedRepDetailModel>?,

    @param:PropertyElement(name = "pr",
        converter = XMLEscapeStringConverter::class)
    val pieceRate: String
) : BaseDataModel()

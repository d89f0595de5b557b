/*
 * Declares the immutable inspection group entry read from a g element of a download response: two
 * required codes, plus a factor list and a note that stay null when absent.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * The adapter writes the tag g when no overriding tag name is passed.
 */
@Xml(name="g")
class ResponseJobDataGroupModel(@PropertyElement(name="c", converter = XMLEscapeStringConverter::class) val groupCode: String,//检验组编码
                                @PropertyElement(name="rg", converter = XMLEscapeStringConverter::class) val realGroupCode: String,//真实检验组编码
                                @Element @Path("fs") val factorList: List<ResponseJobDataFactorModel>?,//检验组下的检验项
                                @Element val groupNote: ResponseJobDatGroupNoteModel?,//检验组备注
) {
}

/*
 * Maps the XML element "jn" to an immutable note record. The numeric children "il", "ir" and "ti"
 * become inspLogId, inspectorId and topicId. "t" is taken as plain text, "w" goes through
 * XMLPSTDateConverter into a Date, and the other text children go through
 * XMLEscapeStringConverter. Every constructor value is non-null, so the adapter fails when a text
 * or date child is missing.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLPSTDateConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "jn")
class ResponseTopicDetailModel (
    @param:PropertyElement(name = "il")
    val inspLogId: Long,

    @param:PropertyElement(name = "ir")
    val inspectorId: Int,

    @param:PropertyElement(name = "irn",
        converter = XMLEscapeStringConverter::class)
    val writer: String,

    @param:PropertyElement(name = "t")
    val noteType: String,

    @param:PropertyElement(name = "l",
        converter = XMLEscapeStringConverter::class)
    val log: String,

    @param:PropertyElement(name = "w",
        converter = XMLPSTDateConverter::class)
    val timeStamp: Date,

    @param:PropertyElement(name = "ti")
    val topicId: Long,

    @param:PropertyElement(name = "tn",
        converter = XMLEscapeStringConverter::class)
    val topicName: String,

    @param:PropertyElement(name = "cl",
        converter = XMLEscapeStringConverter::class)
    val ccToList: String
) : BaseDataModel()

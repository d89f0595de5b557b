package com.calnonex.ezmobile.model.network.upload.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

/**
 * Serialized as "jn", with the short tags below. RequestJobNoteModel$$TypeAdapter reads and writes
 * these same tags by hand, so renaming a tag or adding a field needs the matching change there.
 * The last three parameters have defaults, so callers may omit them.
 */
@Xml(name = "jn")
class RequestJobNoteModel(
    @Element
    @Path("ccs")
    val ccList: List<RequestJobNoteCCModel>,
    @PropertyElement(name = "ni")
    val id: Long, // Note Id
    @PropertyElement(name = "i")
    val inspectionId: Int,
    @PropertyElement(name = "ri")
    val riskId: Int,
    @PropertyElement(name = "ir")
    val inspectorId: Int,
    @PropertyElement(name = "rir")
    val defualtReceiveInspectorId: Int,
    @PropertyElement(name = "c")
    val receiveCompanyId: Int, //companyId
    @PropertyElement(name = "l", converter = XMLEscapeStringConverter::class)
    val log: String,
    @PropertyElement(name = "t")
    val type: String,
    @PropertyElement(name = "wt", converter = XMLDateConverter::class)
    val timeStamp: Date,
    @PropertyElement(name = "desc", converter = XMLEscapeStringConverter::class)
    val jobDesc: String,
    @PropertyElement(name = "tiw")
    val topicIdOnWeb: Long = 0,
@PropertyElement(name = "ti")
    val topicId: Long? = null,
@PropertyElement(name = "tn")
    val topicName: String? = null
){
}

/*
 * Describes one job record received as XML: an immutable class whose constructor parameters are
 * bound by TikXml annotations to short child tags of an "in" element. Most values map one tag to
 * one field. Some text passes through a named converter in both directions. The collections are
 * read from wrapper elements such as atts, gs, ppst, jns and its.
 * ResponseJobDataDetailsModel$$TypeAdapter in this package does the actual reading and writing,
 * following these declarations tag for tag.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLBooleanConverter
import com.calnonex.ezmobile.model.network.converter.XMLDateConverter
import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.calnonex.ezmobile.model.network.converter.XMLShortDateConverter
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import java.util.Date

@Xml(name = "in")
class ResponseJobDataDetailsModel(
    @PropertyElement(name = "i")
    val inspectionId: Int,

    @PropertyElement(name = "ri")
    val riskId: Int,

    @PropertyElement(name = "oc")
    val ownerCoId: Int,

    @PropertyElement(name = "ir")
    val inspectorId: Int,

    @PropertyElement(name = "s")
    val syncStatus: String,

    @PropertyElement(name = "c")
    val formCoId: Int,

    @PropertyElement(name = "p", converter = XMLEscapeStringConverter::class)
    val productCode: String,

    @PropertyElement(name = "ss")
    val status: String,

    @PropertyElement(name = "d", converter = XMLEscapeStringConverter::class)
    val description: String,

    @PropertyElement(name = "n", converter = XMLEscapeStringConverter::class)
    val jobId: String,

    @PropertyElement(name =  "ci")
    val city: String,

    @PropertyElement(name = "ad", converter = XMLEscapeStringConverter::class)
    val address: String,

    @PropertyElement(name ="st")
    val state: String,

    @PropertyElement(name = "zi")
    val zip: String,

    @PropertyElement(name = "co")
    val county: String,

    @PropertyElement( name = "ddl", converter = XMLDateConverter::class)
    val dueDate: Date,
    @PropertyElement( name = "ddr", converter = XMLShortDateConverter::class)
    val dueDateRep: Date,
    @PropertyElement( name = "isd", converter = XMLShortDateConverter::class)
    val issuedDate: Date,
    @PropertyElement( name = "dpd", converter = XMLDateConverter::class)
    val dispatchedDate: Date,
    @PropertyElement( name = "t", converter = XMLShortDateConverter::class)
    val inspectedDate: Date,

    @PropertyElement(name = "sn")
    val sortNum: Int,

    @PropertyElement(name = "no", converter = XMLEscapeStringConverter::class)
    val note: String,

    @PropertyElement(name = "sc", converter = XMLEscapeStringConverter::class)
    val serviceCode: String,

    @PropertyElement(name = "hi")
    val historyId: Int,

    @PropertyElement(name = "lt")
    val latitude: String,

    @PropertyElement(name = "lg")
    val longitude: String,

    @PropertyElement(name = "oct")
    val ownerContact: String,

    @PropertyElement(name = "enterdate", converter = XMLDateConverter::class)
    val startDate: Date?,

    @PropertyElement(name = "exitdate", converter = XMLDateConverter::class)
    val departDate: Date?,

    @PropertyElement(name = "wsd")
    val windowStartDate: String,

    @PropertyElement(name = "nad", converter = XMLDateConverter::class)
    val nextArrivalDate: Date?,

    @PropertyElement(name = "tg")
    val tag: String,

    @PropertyElement(name = "ppid")
    val propertyId: String,

    @PropertyElement(name = "ppn", converter = XMLEscapeStringConverter::class)
    val propertyName: String,

    @PropertyElement(name = "cf", converter = XMLEscapeStringConverter::class)
    val cleaningFee: String,

    @PropertyElement(name = "tm")
    val onTeam: Int,

    @PropertyElement(name = "tml", converter = XMLEscapeStringConverter::class)
    val teamList: String,

    @PropertyElement(name = "upc", converter = XMLBooleanConverter::class)
    val updateProductCode: Boolean,

    @PropertyElement(name = "sch")
    val scheduling: Int,

    @PropertyElement(name = "aspen")
    val aspen: Int,

    @PropertyElement(name = "cl")
    val cleaned: Int,

    @PropertyElement(name = "nc")
    val unitStatusCategory: String,

    @Element
    @Path(value = "atts")
    val attList: List<ResponseJobDataInspAttModel>?,

    @Element
    val mapAddress: ResponseJobDataMapAddressModel?,

    @Element
    @Path("gs")
    val groupList: List<ResponseJobDataGroupModel>?,

    @Element
    @Path("ppst")
    val serviceItems: List<ResponseJobDataServiceModel>?,

    @Element
    @Path("jns")
    val messages: List<ResponseJobDataMessageModel>?,

    @Element
    @Path("its")
    val insptnSubs: List<RequestInsptnSubDetailModel>?
)

/*
 * Checks that every request and response payload survives a write-then-read cycle through a TikXml
 * instance. The test method pins the default time zone, builds the TikXml instance and the two
 * shared dates, then hands each model to roundTrip. Models from requests() go inside a
 * RequestModel envelope and models from responses() inside a ResponseModel envelope. roundTrip
 * serializes the envelope to an okio Buffer, parses the text back as the envelope class and
 * compares both objects through tree, which flattens them by reflection into nested maps, lists
 * and plain values. The fields tik, at and day must be set before requests() or responses() is
 * called, since both build their models from at and day.
 */
package com.calnonex.ezmobile.infra

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.base.ResponseModel
import com.calnonex.ezmobile.model.network.download.file.RequestDocumentModel
import com.calnonex.ezmobile.model.network.download.file.ResponseDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUINamesModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIFileModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestRecipientModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrInfoDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrOptionModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientItemModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.RequestIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataIdsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyDetailsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyForceModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyUpdateModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketItemModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDatGroupNoteModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataDetailsModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataFactorModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataGroupModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataInspAttModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataMapAddressModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataMessageModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataServiceModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyDetailsModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyInfoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoInfoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepDetailModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicDetailModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListIdsModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductItemModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseCompanyRelationModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseFormUIListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobIdListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductDetailModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductEtdataInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductExPhotoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductFactorInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductFactorRankModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductGroupInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductGroupSortModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductItemModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductStageModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductSubStageModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDeparture
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartureUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartures
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteCCModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestPauseResumeStatusModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestUserLocations
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubIdModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobUploadModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoListModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoListModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoModel
import com.tickaroo.tikxml.TikXml
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel as ResponseTopicNotesModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseTopicModel as ResponseTopicIdModel

/**
 * Every payload the app sends or reads, in its envelope, is written by its adapter and
 * read back by it (the TikXml set-up of EZServiceManager) with every field unchanged.
 */
@RunWith(RobolectricTestRunner::class)
class PayloadAdapterTest {

    // Made in the test, once the time zone is set.
    private lateinit var tik: TikXml
    /**
     * Full timestamp with a time of day, used for every date-and-time field in the payloads and
     * envelopes. Its epoch value depends on the default time zone when it is parsed, so it is set
     * only after the zone is pinned.
     */
    private lateinit var at: Date
    /**
     * Parsed from a date-only pattern, so it is local midnight in the pinned zone, and a field
     * that keeps only the day can still return the same epoch millisecond value.
     */
    private lateinit var day: Date // short-date fields carry no time of day

    /** Every field of a model, nested models and lists included, as plain values. */
    private fun tree(v: Any?): Any? = when (v) {
        // Leaf values are returned as they are and compared with their own equals, and a null
        // stays null, so a field the reader leaves unset differs from one the writer filled. Dates
        // become epoch milliseconds, so two Date objects for the same instant match whatever their
        // class. Any Iterable becomes a List, so a read-back list is compared element by element
        // whatever its concrete type. Every other object is walked by reflection up through its
        // superclasses, skipping static fields, and becomes a map keyed by runtime class name and
        // field name, so a payload read back as another class fails even when its fields agree.
        null, is String, is Number, is Boolean, is Char, is Enum<*> -> v
        is Date -> v.time
        is Iterable<*> -> v.map { tree(it) }
        else -> generateSequence<Class<*>>(v.javaClass) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }.filter { !Modifier.isStatic(it.modifiers) }
            .associate { f -> f.isAccessible = true; "${v.javaClass.simpleName}.${f.name}" to tree(f.get(v)) }
    }

    /**
     * Generic over the model's class so the read is typed. Callers pass the envelope class, never
     * the payload class, so the payload's concrete type has to be chosen from the XML alone.
     */
    private fun <T : Any> roundTrip(model: T, cls: Class<T>) {
        // Writes into a fresh okio Buffer and drains it as UTF-8 text, so the exact XML is kept
        // both for the read and for the failure message.
        val xml = Buffer().also { tik.write(it, model) }.readUtf8()
        // Reads from a second buffer filled with that text, because readUtf8 emptied the first
        // one.
        val back = tik.read(Buffer().writeUtf8(xml), cls)
        // The XML is the assertion message, so a failure prints the wire form next to the two
        // differing trees. Comparing trees rather than the models keeps the check independent of
        // how each model class defines equals.
        assertEquals(xml, tree(model), tree(back))
    }

    /**
     * Builds one model of every request payload, each filled with distinct, non-default values so
     * a field lost on either side shows up as a difference. Strings such as 'Roof & <gutter>' and
     * 'v & <w>' carry the XML special characters & < > to exercise escaping. A pipe-separated
     * value like '|A|B|' must come back as one unbroken string. Empty strings and nulls must stay
     * empty and null, and at and day cover both date forms. Payloads built with no arguments must
     * still read back as their own class, because tree keys every map by class name.
     */
    private fun requests(): List<BaseDataModel> {
        // One inspection sub-detail is shared by the job below and by the standalone
        // RequestInsptnSubModel in the list, so the same values are checked both nested inside a
        // job and at the top of a payload.
        val sub = RequestInsptnSubDetailModel(3, 500103, "S", "GEN", "Q1", "12", "Paint", "2", "24", 1001, "BC-7")
        // The job nests groups, field lists and fields plus a group note, and mixes at, day and a
        // null. A single round trip therefore covers nested lists, both date forms and an unset
        // value inside one payload.
        val job = RequestJobModel(500103, 1, 0, 1001, "I", "Roof & <gutter>", 10, 10, "HOME", at, "10003", "note & more", 2,
            at, day, "40.1", "-88.2", at, null, 0, "PST",
            RequestJobGroupListModel(listOf(RequestJobGroupModel("GEN", "GEN",
                RequestJobGroupFieldListModel(listOf(RequestJobGroupFieldModel("Q1", "v & <w>", ""), RequestJobGroupFieldModel("Q3", "|A|B|", "CL"))),
                RequestJobGroupNoteModel("n")))),
            RequestJobInsptnSubModel(listOf(sub)))
        // Two arrival-departure uploads appear: one with a null first argument and a list of
        // arrivals, and one with only user locations, so both ways the model is filled are
        // covered. The photo model also carries a text ending in a newline, so trailing whitespace
        // in a value must survive as well.
        return listOf(
            RequestInsptrDataModel(),
            RequestJobProductXmlListModel(RequestJobListInfoModel(listOf(RequestJobListIdsModel(500101, "N"), RequestJobListIdsModel(500103, "I")), 1), "tok", "1"),
            RequestFormUIModel(listOf(RequestFormUINamesModel("LAYOUT_10_HOME.xml"), RequestFormUINamesModel("ACTIONS_10_HOME.xml"))),
            RequestRecipientModel("1"),
            RequestIssueBucketModel(),
            RequestProductModel(listOf(RequestProductItemModel(10, "HOME"), RequestProductItemModel(20, "RENT"))),
            RequestJobDataModel(listOf(RequestJobDataIdsModel("500101-1"), RequestJobDataIdsModel("500102-0"))),
            RequestPropertyModel(listOf(RequestPropertyDetailsModel("P1"))),
            RequestPropertyPhotoModel(listOf(RequestPropertyUpdateModel("P1")), listOf(RequestPropertyForceModel("P2"))),
            RequestTopicModel(),
            RequestJobAcceptanceModel(),
            RequestJobNotesModel(500101, "R1"),
            RequestRelatedRepModel(500101),
            RequestInventoryCode("A&B <1>", "Boiler"),
            RequestDocumentModel(500101, "Scope & <plan>.pdf", "0"),
            RequestPhotoListModel(listOf(RequestPhotoModel(500101, "7", 1, 3, "a.jpg", "S1", "Picture", 2, "GEN_Q1", at, "IR",
                "EZmobile Android", "QUJD\n", "back", at, 640, 480, "40.1", "-88.2", "desc", "EZAndroid", "IMG_1.jpg"))),
            RequestPhotoChangeModel(listOf(RequestPhotoChangeDetailModel(99, "S2", "Picture", "front door"))),
            RequestPhotoDeleteModel(listOf(RequestPhotoDeleteDetailModel(99))),
            RequestJobUploadModel(RequestJobListModel(listOf(job))),
            RequestJobNoteUploadModel(listOf(RequestJobNoteModel(listOf(RequestJobNoteCCModel(1002)), 1, 500101, 2, 1001, 1002, 10,
                "Key is under the mat", "0", at, "10001", 40, 4, "Access"))),
            RequestIssueUploadModel(listOf(RequestIssueModel(1, 500101, "P1", "Leak", "2025/01/15", 2, 1, at))),
            RequestInsptnSubModel(listOf(sub)),
            RequestJobActionUploadModel("paused", listOf(RequestPauseResumeStatusModel(500101, 10, "Alice has paused", at, at))),
            RequestArrivalDepartureUploadModel(null, RequestArrivalDepartures(listOf(RequestArrivalDeparture(500101, "HOME", 10,
                "Prop", "Alice Adams", "IR", "MI", "arrived", at, "40.1,-88.2", null, "")))),
            RequestArrivalDepartureUploadModel(listOf(RequestUserLocations(at, "40.1", "-88.2", "5"))),
            RequestRejectJobUploadModel(listOf(RequestRejectJobModel(500106, "R"))),
        )
    }

    /**
     * Builds one model of every response payload the app reads, in the same way as requests():
     * markup characters, pipe-delimited lists, empty strings, nulls, Long ids and both date
     * values. Two classes share the simple name ResponseTopicModel in different packages and are
     * imported under aliases. Because tree keys use simpleName, their maps carry the same class
     * prefix and differ only in field names.
     */
    private fun responses(): List<BaseDataModel> {
        // The job detail fills almost every field with something distinct: several at and day
        // values, a null, an empty string, booleans, and nested attachment, address, group,
        // service, message and sub-detail lists. The sub-detail list reuses the request-side
        // RequestInsptnSubDetailModel with a null last argument, so that class is also checked
        // inside a response.
        val job = ResponseJobDataDetailsModel(500103, 7, 10, 1001, "A", 10, "HOME", "I", "Full inspection", "10003", "Springfield",
            "12 Elm St", "IL", "62701", "Sangamon", at, day, day, at, day, 3, "Gate code 12", "SC", 400103, "39.8", "-89.6",
            "Owner 555", at, null, "2025/01/19", at, "Urgent", "P1", "Elm house", "40", 0, "", true, 1, 0, 1, "Ready",
            listOf(ResponseJobDataInspAttModel("S1", 71L, "a.jpg", "Picture", "400103", true, false, null)),
            ResponseJobDataMapAddressModel(500103, "14 Elm St", "12 Elm St", "Springfield", "IL", "62701"),
            listOf(ResponseJobDataGroupModel("GEN", "GEN", listOf(ResponseJobDataFactorModel("Q1", "Yes", "0")), ResponseJobDatGroupNoteModel("ok & <done>", "1"))),
            listOf(ResponseJobDataServiceModel("Clean", "Use side door", "High")),
            listOf(ResponseJobDataMessageModel(11, 500103, 7, 1002, "Bob", "0", "Call first", "10003", "|1001|", at)),
            listOf(RequestInsptnSubDetailModel(3, 500103, "S", "GEN", "Q1", "12", "Paint", "2", "24", 1001, null)))
        // Product detail is built separately and nested inside ResponseProductModel, covering
        // seven list kinds in one model. Its factor text holds & and < >, and one value contains
        // an equals sign.
        val detail = ResponseProductDetailModel(10, "HOME",
            listOf(ResponseProductGroupInfoModel("GEN", "General", "A", 1, true, false, "|2|", false, true)),
            listOf(ResponseProductFactorInfoModel("GEN", "Q1", "A", "CL", "S", "Roof & <gutter>?", 1, true, "|6|", "red", "f3=S1", 20, true, false)),
            listOf(ResponseProductEtdataInfoModel("GEN", "Q1", "A", "Y", "Yes", 1)),
            listOf(ResponseProductStageModel("S1", "P", "Front & back", 1)),
            listOf(ResponseProductSubStageModel("S1", "S1a", "Door", "P")),
            listOf(ResponseProductExPhotoModel("EX1", "http://127.0.0.1/ex1.jpg")),
            listOf(ResponseProductFactorRankModel("GEN", "Q1", "Y", 2)))
        // ResponsePhotoModel with a null Long checks that a missing numeric id reads back as null
        // rather than zero. ResponseJobActionUploadModel with no arguments checks that an empty
        // payload still reads back as its own class.
        return listOf(
            ResponseInsptrDataModel(ResponseInsptrInfoDataModel(1001, 10, "Alice", "Adams", "Field Inspector", "IR", "217-555-0101",
                "217-555-0100", "CTR-1001", "ABC-11", "AA", "alice@inspect.example", "Standard", 0, 0, "840", ""),
                listOf(ResponseInsptrOptionModel("Language", "en"), ResponseInsptrOptionModel("UploadIncompleteJob", "|RENT|"))),
            ResponseJobProductXmlListModel(listOf(ResponseJobIdListModel(500101, "N", "", at, "N")),
                listOf(ResponseFormUIListModel("LAYOUT_10_HOME.xml", "123")), listOf(ResponseProductListModel(10, "HOME", at))),
            ResponseFormUIModel(listOf(ResponseFormUIFileModel("LAYOUT_10_HOME.xml", "PGxheW91dC8+"))),
            ResponseRecipientModel(listOf(ResponseRecipientItemModel(1002, "Bob", "Baker", "IA", false))),
            ResponseIssueBucketModel(listOf(ResponseIssueBucketItemModel(1, "Roof"))),
            ResponseProductModel(listOf(ResponseProductItemModel(10, "HOME", "Home check", "IR", true, true, false, "I agree", false, true, false, "|1|")),
                listOf(detail), listOf(ResponseProductGroupSortModel("P1", 10, "HOME", "GEN", 1)), listOf(ResponseCompanyRelationModel(10, "Acme", "A"))),
            ResponseJobDataModel(listOf(job)),
            ResponsePropertyModel(listOf(ResponsePropertyDetailsModel("P1", "Ready", "Z1"))),
            ResponsePropertyPhotoModel(listOf(ResponsePropertyInfoModel("P1", "Fix tap", "Towels")),
                listOf(ResponsePropertyPhotoInfoModel("5", "P1", "p.jpg", "Pool", "S1"))),
            ResponseTopicNotesModel(ResponseTopicListModel(listOf(ResponseTopicDetailModel(1, 1002, "Bob", "0", "Hello", at, 4, "Access", "|1001|")), at)),
            ResponseJobAcceptanceModel(2),
            ResponseJobNotesModel(listOf(ResponseJobDataMessageModel(12, 500101, 7, 1001, "Alice", "0", "Done", null, "", at))),
            ResponseRelatedRepModel(listOf(ResponseRelatedRepDetailModel("Inspector", "Jane")), "12.5"),
            ResponseInventoryCode("A&B <1>", "Boiler"),
            ResponseDocumentModel("Scope & <plan>.pdf", "12", "QUJD\nREVG\n"),
            ResponsePhotoListModel(listOf(ResponsePhotoModel("OK", 99L), ResponsePhotoModel("BE", null))),
            ResponseJobUploadModel(listOf(ResponseJobModel(500103, "SI", "saved"))),
            ResponseJobNoteUploadModel(mutableListOf(ResponseTopicIdModel(4, 40)), mutableListOf(ResponseJobNoteModel(1, 10))),
            ResponseIssueUploadModel(listOf(ResponseIssueModel(1, 500109, "77"))),
            ResponseInsptnSubModel(listOf(ResponseInsptnSubIdModel(3))),
            ResponseJobActionUploadModel(),
        )
    }

    /**
     * Every payload runs in this one method because the time zone, tik, at and day are set here
     * and restored at the end; the first failing payload stops the run.
     */
    @Test
    fun everyPayloadRoundTripsThroughItsAdapter() {
        // The server writes its dates in its own zone (America/Los_Angeles) and the app reads some
        // of them in that zone; on a device in that zone those read back unshifted.
        val zone = TimeZone.getDefault()
        // Pinning the zone before the dates are parsed makes at and day the same instants on every
        // machine. at's late-evening time of day falls on the next calendar day in UTC, so a date
        // converter that formats in one zone and parses in another would shift the day and fail.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
        // The finally block puts back the previous default zone even when an assertion fails, so
        // later tests in the same process see the zone they started with.
        try {
            // With exceptionOnUnreadXml(false), XML elements the target class does not map are
            // skipped on reading instead of throwing. Such a skip cannot hide a lost value,
            // because tree still compares every declared field.
            tik = TikXml.Builder().exceptionOnUnreadXml(false).build()
            // SimpleDateFormat parses in the default zone just pinned. The !! only satisfies the
            // platform type, since parse throws on text it cannot read.
            at = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse("2025/01/15 21:45:30")!!
            // The date-only pattern leaves hours, minutes and seconds at zero.
            day = SimpleDateFormat("yyyy/MM/dd").parse("2025/01/17")!!
            // Each request travels inside the same envelope, so the envelope's own date, login
            // fields and numbers are checked once per payload. Each is read back as RequestModel
            // alone, so the payload's type must be recognised from the XML.
            requests().forEach { roundTrip(RequestModel(at, "alice", "alice123", 1001, "1.0.12", "15", "EZAndroid", it), RequestModel::class.java) }
            // Responses go inside the response envelope with the same date and an 'OK' message,
            // and each is again read back through the envelope class only.
            responses().forEach { roundTrip(ResponseModel(it, "OK", at), ResponseModel::class.java) }
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

/*
 * Drives the app's Retrofit service against the server object supplied by AppTestSupport, with the
 * whole test inside runBlocking and each call's result asserted before the next call is made. A
 * login download is checked field by field. Then a job whose factor value holds markup characters
 * and double quotes is uploaded, looked up in the server's own record and downloaded again, so
 * both directions of the XML conversion are checked on the same text.
 */
package com.calnonex.ezmobile.infra

import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.model.network.EZServiceManager
import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataIdsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobUploadModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * Requests the app writes and the stand-in server's answers travel through
 * EZServiceManager's Retrofit (TikXml converter) with their payloads intact.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitSyncTest : AppTestSupport() {

    /**
     * Fills only the login fields and payload by name; the envelope's other fields keep the
     * defaults RequestModel declares.
     */
    private fun request(data: BaseDataModel) = RequestModel(login = "alice", password = "alice123", inspectorId = 1001, data = data)

    @Test
    fun loginAndJobValuesTravelIntact() = runBlocking {
        val service = EZServiceManager().getService()

        val login = service.dataDownload(request(RequestInsptrDataModel()))
        assertEquals("OK", login.msg)
        val insptr = login.data as ResponseInsptrDataModel
        with(insptr.insptrInfo) {
            // Grouping the values into lists lets one assertion show every mismatched field at
            // once.
            assertEquals(listOf(1001, 10, 0), listOf(inspectorId, companyId, onTeam))
            assertEquals(listOf("Alice", "Adams", "Field Inspector", "IR", "alice@inspect.example", "840"),
                listOf(firstName, lastName, title, role, email, country))
        }
        // The option count and the first option's code and value must match what the server sends,
        // in order.
        assertEquals(12, insptr.optionList.size)
        assertEquals("Language" to "en", insptr.optionList.first().let { it.code to it.value })

        // A value with markup characters goes up in a job upload and comes back in the job's data.
        val value = "Cracked & <loose> \"tiles\""
        // The dates are the current time because only the COND factor value is checked afterwards.
        // The job id and product codes must match a job the server knows, since the download below
        // asks for the same job.
        val job = RequestJobModel(500103, 1, 0, 1001, "I", "Vacancy follow-up", 10, 10, "HOME", Date(), "10003", "", 0,
            Date(), Date(), "", "", null, null, 0, "PST",
            RequestJobGroupListModel(listOf(RequestJobGroupModel("GEN", "GEN",
                RequestJobGroupFieldListModel(listOf(RequestJobGroupFieldModel("COND", value, "ET"))), RequestJobGroupNoteModel("")))),
            RequestJobInsptnSubModel(emptyList()))
        val upload = service.dataUpload(request(RequestJobUploadModel(RequestJobListModel(listOf(job)))))
        assertEquals("OK", upload.msg)
        // single() also asserts that the upload answer lists exactly one job.
        assertEquals("SI", (upload.data as ResponseJobUploadModel).jobList.single().syncStatus)
        // Reading the server's stored value separates the two directions: if this passes and the
        // last check fails, the value was changed on the way down.
        assertEquals(value, server.fieldValue(500103, "GEN", "COND"))

        val download = service.dataDownload(request(RequestJobDataModel(listOf(RequestJobDataIdsModel("500103-0")))))
        // The !! calls fail the test if the group or factor list is absent, and single fails on
        // zero or several matches.
        val factors = (download.data as ResponseJobDataModel).jobList.single().groupList!!.single { it.groupCode == "GEN" }.factorList!!
        assertEquals(value, factors.single { it.factorCode == "COND" }.factorValue)
    }
}

package com.calnonex.ezmobile.repository

import android.content.Context
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDeparture
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartureUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartures
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date

class SyncRepository(private var context: Context) {
    private val jobRepository: JobRepository = JobRepository(context)
    private val insptrRepository: InsptrRepository = InsptrRepository(context)
    private val productRepository: ProductRepository = ProductRepository(context)

    private lateinit var ezService: EZService

    /**
     * Uploads the arrival and departure info of all job actions waiting for upload,
     * then marks those actions as synced.*/
    suspend fun uploadArrivalDeparture(): Result<String> {
        // Read data from local database
        val actions = jobRepository.getJobActionToUpload()
        // With nothing pending, return success without touching the network or the service.
        if (actions.isEmpty()) {
            return Result.Success()
        }

        val arrivalDepartures = mutableListOf<RequestArrivalDeparture>()
        actions.forEach { action ->
            val header = jobRepository.getHeaderByJobId(action.inspectionId)
            // A missing product industry is sent as an empty string rather than null.
            val industry = productRepository.getProductIndustry(header.productCode, header.formCoId) ?: ""
            var info:RequestArrivalDeparture?

            var status = ""
            // Only Started and Arrived get a status text; any other action type is sent with an
            // empty status.
            if (action.type == JobActionType.Started.value)
                status = "started job"
            else if (action.type == JobActionType.Arrived.value)
                status = "arrived"
            // Started and Arrived both report the header's start date and geo code as the arrival.
            // Any other type is treated as a departure, with empty arrival geo and the depart date
            // and geo.
            val arrivalTime: Date? = when {
                action.type == JobActionType.Started.value -> header.startDate
                action.type == JobActionType.Arrived.value -> header.startDate
                else -> null
            }
            val arrivalGeo: String? = when {
                action.type == JobActionType.Started.value -> header.startGeoCode
                action.type == JobActionType.Arrived.value -> header.startGeoCode
                else -> ""
            }
            val departureTime: Date? = when {
                action.type == JobActionType.Started.value -> null
                action.type == JobActionType.Arrived.value -> null
                else -> header.departDate
            }
            val departureGeo: String? = when {
                action.type == JobActionType.Started.value -> ""
                action.type == JobActionType.Arrived.value -> ""
                else -> header.departGeoCode
            }

            info = RequestArrivalDeparture(
                header.inspectionId,
                header.productCode,
                AppVariables.userCompanyId,
                header.propertyName,
                insptrRepository.getInsptrFullName(),
                industry,
                DataStoreUtils.readStringData("Indutry", ""),
                status,
                arrivalTime,
                arrivalGeo,
                departureTime,
                departureGeo
            )

            arrivalDepartures.add(info)
        }

        // ezService is lateinit, so it has to be set before dataUpload is called; reading it unset
        // throws.
        checkEZServiceInitialization()
        // All pending actions go in one request, so a failed reply leaves every one of them
        // pending for the next call.
        val request = RequestModel(
            uploadModel = RequestArrivalDepartureUploadModel(
                data = RequestArrivalDepartures(arrivalDepartures.toList())
            )
        )
        val response = ezService.dataUpload(request)

        // Store updated (upload) status into local database if succesful
        if (response.msg != "OK") {
            val msg = "Failed. The Arrival Departure info did not upload."
            XLog.e(msg)
            return Result.Error
        } else {
            // Actions are marked synced only after the server answers "OK".
            actions.forEach { action ->
                action.syncStatus = 1
                jobRepository.updateJobAction(action)
            }
            return Result.Success()
        }
    }
}

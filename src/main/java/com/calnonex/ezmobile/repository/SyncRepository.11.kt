package com.calnonex.ezmobile.repository

import android.text.TextUtils
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartureUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestPauseResumeStatusModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestUserLocations
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubModel
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.getDateStr
import java.util.Date

class SyncRepository(
    private val jobRepository: JobRepository,
    private val insptrRepository: InsptrRepository
) {
    /**
     * Each upload calls checkEZServiceInitialization before it reads ezService. Reading this
     * lateinit property before it is assigned throws.
     */
    private lateinit var ezService: EZService

    /**
     * Upload the pause resume status
     */
    suspend fun uploadPauseResumeAction(): Result<String> {
        // This list can include actions whose syncStatus is not 0. They are still walked so that
        // pause intervals start at the right time, but only actions with status 0 are added to the
        // upload.
        val notSyncedActions = jobRepository.getPauseResumeToUpload()
        val uploadJobs = ArrayList<RequestPauseResumeStatusModel>()
        val insptrFullName = insptrRepository.getInsptrFullName()

        // group the not synced actions by inspectionId
        notSyncedActions.groupBy { it.inspectionId }.forEach { (inspectionId, actions) ->
            // get the header from db
            val header = jobRepository.getHeaderByJobId(inspectionId)
            // order the actions by timestamp
            var previousPauseTime: Date? = null
            // Sorting matters because previousPauseTime carries over from one action to the next.
            // For example, start 9:00, pause 10:00, resume 10:30 and pause 11:00 are sent as
            // (9:00, 10:00), (10:30, none) and (10:30, 11:00).
            actions.sortedBy { it.timestamp }.forEach { action ->
                if (action.type == JobActionType.Paused.value) {
                    /* the first pause of a job starts from the job's start date,
                        or from the pause action's own timestamp when there is no start date
                    */
                    if (previousPauseTime == null && header.startDate != null) {
                        // This applies only to the first pause. A second pause with no resume in
                        // between keeps the earlier start time.
                        previousPauseTime = header.startDate
                    } else if (previousPauseTime == null) {
                        previousPauseTime = action.timestamp
                    }

                    // upload the status of pause job
                    if (action.syncStatus == 0) {
                        uploadJobs.add(
                            RequestPauseResumeStatusModel(
                                action.inspectionId,
                                AppVariables.userCompanyId,
                                String.format(
                                    "%s has %s %s at %s",
                                    insptrFullName,
                                    "paused",
                                    header.description,
                                    header.propertyName
                                ),
                                previousPauseTime,
                                action.timestamp
                            )
                        )
                    }
                } else if (action.type == JobActionType.Resumed.value) {
                    // the resumed status time is the start time of the next pause action
                    previousPauseTime = action.timestamp

                    // upload the status of resume job
                    if (action.syncStatus == 0) {
                        uploadJobs.add(
                            RequestPauseResumeStatusModel(
                                action.inspectionId,
                                AppVariables.userCompanyId,
                                String.format(
                                    "%s has %s %s at %s",
                                    insptrFullName,
                                    "resumed",
                                    header.description,
                                    header.propertyName
                                ),
                                previousPauseTime,
                                null
                            )
                        )
                    }
                }
            }
        }

        // When nothing is pending, no request is made and the service is never checked.
        if (uploadJobs.isEmpty()) {
            return Result.Success()
        }

        // check service
        checkEZServiceInitialization()

        // upload to server
        val body = RequestJobActionUploadModel("", uploadJobs.toList())
        val request = RequestModel(data = body)
        val response = ezService.dataUpload(request)

        // Only the exact message "OK" counts as success. Any other reply leaves local state
        // untouched.
        if (response.msg != "OK") {
            XLog.e("Failed. The Pause Resume Action did not upload.")
            return Result.Error
        }

        // Every fetched action is marked 1 after an OK response, including ones that were only
        // used for timing. On failure nothing is marked, so the same actions are sent again on the
        // next run.
        notSyncedActions.forEach {
            it.syncStatus = 1
            jobRepository.updateJobAction(it)
        }

        return Result.Success()
    }

    /**
     * Upload user location to server
     */
    suspend fun uploadUserLocation(): Result<String> {
        val locations = insptrRepository.getUserLocations()
        if (locations.isEmpty()) {
            return Result.Success()
        }

        val uploadLocations = locations.map {
            RequestUserLocations(
                it.timestamp,
                it.latitude,
                it.longitude,
                it.accuracy
            )
        }

        // check service
        checkEZServiceInitialization()

        // upload to server
        val body = RequestArrivalDepartureUploadModel(uploadLocations)
        val request = RequestModel(data = body)
        val response = ezService.dataUpload(request)
        if (response.msg != "OK") {
            XLog.e("Failed. User Location did not upload.")
            return Result.Error
        }

        // delete location from db after upload
        insptrRepository.deleteUserLocations(*locations.toTypedArray())
        return Result.Success()
    }

    /**
     * Upload reject jobs and delete reject jobs in app after upload to server.
     */
    suspend fun uploadRejectJobs(): Result<String> {
        val jobIds = jobRepository.getRejectJobToUpload()
        if (jobIds.isEmpty()) {
            return Result.Success()
        }

        // toInt throws on an id that is not numeric, and that aborts the whole batch.
        val uploadJobs = jobIds.map { RequestRejectJobModel(it.toInt(), "R") }

        // check service
        checkEZServiceInitialization()

        // upload to server
        val body = RequestRejectJobUploadModel(uploadJobs)
        val request = RequestModel(data = body)
        val response = ezService.dataUpload(request)
        if (response.msg != "OK") {
            XLog.e("Failed. The Reject job info did not upload.")
            return Result.Error
        }

        // delete job and its photos after upload
        jobIds.forEach {
            val jobId = it.toInt()
            jobRepository.deleteJob(jobId)
            FileUtils.deleteJobPhotos(jobId)
        }

        return Result.Success()
    }

    /**
     * Upload job sub
     */
    suspend fun uploadInsptnSub(): Result<String> {
        val subEntities = jobRepository.getInsptnSubNeedUpload()
        if (subEntities.isEmpty()) {
            return Result.Success()
        }

        // convert EntityModel to Model for upload to server
        val insptnSub = subEntities.map {
            // value field will be the start time in second
            val startTime = (it.value.toLong() * 1000).getDate().getDateStr("yyyy/MM/dd HH:mm:ss")
            // name field will be the stop time in second
            var stopTime = it.name
            // A stop time that is all digits is taken as seconds, so 90 becomes 90000 ms before
            // formatting. An empty or non-numeric name is sent unchanged.
            if (stopTime.isNotEmpty() && TextUtils.isDigitsOnly(stopTime)) {
                stopTime = (stopTime.toLong() * 1000).getDate().getDateStr("yyyy/MM/dd HH:mm:ss")
            }

            // startTime is built for every entity before the type check, so value must parse as a
            // Long even when the type is not "T".
            RequestInsptnSubDetailModel(
                id = it.id,
                insptnId = it.inspectionId,
                type = it.type,
                fctgrpCode = it.fctGrpCode,
                prcfctCode = it.prcFctCode,
                startDT = if (it.type == "T") startTime else null,
                stopDT = if (it.type == "T") stopTime else null,
                volume = it.volume,
                total = it.total,
                createdBy = it.createdBy,
                remarks = ""
            )
        }

        // check service
        checkEZServiceInitialization()

        // upload to server
        val body = RequestInsptnSubModel(insptnSub)
        val request = RequestModel(data = body)
        val response = ezService.dataUpload(request)
        if (response.msg != "OK") {
            XLog.e("Failed. The Insptn Sub info did not upload.")
            return Result.Error
        }

        // This cast assumes a successful reply carries a ResponseInsptnSubModel.
        val result = response.data as ResponseInsptnSubModel
        // Only the ids the server returns are marked synced. Any others stay pending and are
        // uploaded again.
        result.idList.forEach {
            jobRepository.updateInsptnSubSynced(it.id)
        }

        return Result.Success()
    }

}

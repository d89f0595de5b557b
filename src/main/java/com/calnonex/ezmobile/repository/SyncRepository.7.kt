package com.calnonex.ezmobile.repository

import android.text.TextUtils
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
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
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.getCurrentTimeZone
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.getDateStr
import java.util.Date

class SyncRepository private constructor(
    private val jobRepository: JobRepository,
    private val productRepository: ProductRepository
) {
    private lateinit var ezService: EZService

    suspend fun upload(singleInspectionId: Int, status: String,  needPhoto: Boolean): Result<String> {
        XLog.i("Upload start")

        if (needPhoto) {
            if (singleInspectionId != 0) {
                // A photo failure aborts the run before any job data is sent.
                if (uploadPhotos(singleInspectionId) is Result.Error) {
                    return Result.Error
                }
            } else {
                // Running tasks must finish before the photo info is collected, so nothing queued
                // by them is missed.
                TaskManager.waitForAllTasks()
                val uploadPhotoInfoResult = uploadPhotoInfo()
                if (uploadPhotoInfoResult is Result.Error) {
                    return Result.Error
                }

                jobRepository.getJobToUploadPhoto().forEach { job ->
                    val uploadPhotosResult = uploadPhotos(job.inspectionId)
                    if (uploadPhotosResult is Result.Error) {
                        return Result.Error
                    }
                }
            }
        }

        // The time is taken before anything is sent. It becomes the cutoff for the next full
        // upload, so changes made during this run are not skipped.
        val uploadTime = Date()
        val uploadIds = if (singleInspectionId != 0) {
            listOf(singleInspectionId)
        } else {
            jobRepository.getJobToUpload(
                DataStoreUtils.readStringData("UPLOAD_INCOMPLETE_PRODUCT", ""),
                DataStoreUtils.readDateData("uploadTime")
            ).ifEmpty {
                XLog.i("No job need to upload")
                // An empty list returns here, so neither uploadTime nor the validation flag is
                // saved.
                return Result.Success(AppVariables.context?.getString(R.string.upload_no_job)?:"")
            }
        }

        // ezService is lateinit and must be set before dataUpload is called.
        checkEZServiceInitialization()

        //Upload
        var jobUploaded = 0
        val requestJobList = mutableListOf<RequestJobModel>()
        uploadIds.forEach { inspectionId ->
            val jobDetail = jobRepository.getJobDetail(inspectionId)
            val header = jobDetail.header
            val prcFctList = productRepository.getPrcFctByProduct(
                header.productCode, header.formCoId
            )

            // InspFG & Insptn
            val inspFGList = mutableListOf<RequestJobGroupModel>()
            jobDetail.inspFGs.forEach { (fieldCode, fg) ->
                val insptnList = mutableListOf<RequestJobGroupFieldModel>()
                fg.insptn.values.forEach { ip ->
                    val type = prcFctList.find { fct ->
                        (fct.groupCode == ip.groupCode) && (fct.factorCode == ip.factorCode) && (fct.type == "CL")
                    }?.type ?: ""
                    insptnList.add(
                        RequestJobGroupFieldModel(
                            factorCode = ip.factorCode, value = ip.value, type = type
                        )
                    )
                }

                // Groups without an inspNA entry still send a note object, holding an empty note.
                val noteObj = jobDetail.inspNA[fieldCode]?.let {
                    RequestJobGroupNoteModel(it.note)
                }?: RequestJobGroupNoteModel("")
                inspFGList.add(
                    RequestJobGroupModel(
                        groupCode = fieldCode,
                        realGroupCode = fg.inspFG.realGroupCode,
                        inspectionFieldGroup = RequestJobGroupFieldListModel(fields = insptnList),
                        noteAndNa = noteObj
                    )
                )
            }

            val insptnSubList = mutableListOf<RequestInsptnSubDetailModel>()
            jobDetail.insptnSub.forEach { item ->
                var total = ""
                var date = item.value
                var startTime = item.name
                if (item.type == "T") {
                    // The value holds epoch seconds and getDate takes milliseconds, e.g. "90"
                    // becomes 90000. toLong throws if the value is not numeric.
                    date = getDateStr(getDate(item.value.toLong() * 1000), "yyyy/MM/dd HH:mm:ss")

                    // A name made only of digits is an epoch time in seconds
                    if (startTime.isNotEmpty() && TextUtils.isDigitsOnly(startTime)) {
                        startTime = getDateStr(
                            getDate(startTime.toLong() * 1000),
                            "yyyy/MM/dd HH:mm:ss"
                        )
                    }

                    // The total is sent only for "T" entries; every other type sends an empty
                    // total.
                    total = item.total
                }
                insptnSubList.add(
                    RequestInsptnSubDetailModel(
                        id = item.id,
                        inspectionId = item.inspectionId,
                        type = item.type,
                        groupCode = item.fctGrpCode,
                        factorCode = item.prcFctCode,
                        value = date,
                        name = startTime,
                        path = item.volume,
                        total = total,
                        createdBy = item.createdBy,
                        createdDate = ""
                    )
                )
            }

            if (requestJobList.size < 5) {
                requestJobList.add(
                    RequestJobModel(
                        inspectionId = inspectionId,
                        version = 1,
                        status = status.ifEmpty { header.status },
                        inspectorId = header.inspectorId,
                        passValidation = header.passValidation,
                        description = header.description,
                        ownerCoId = header.ownerCoId,
                        formCoId = header.formCoId,
                        productCode = header.productCode,
                        inspectionDate = header.inspectedDate,
                        jobId = header.jobId,
                        note = header.note,
                        sortNum = header.sortNum,
                        dueDate = header.dueDate,
                        dueDateRepeat = header.dueDateRep,
                        latitude = header.latitude,
                        longitude = header.longitude,
                        start = header.startDate,
                        depart = header.departDate,
                        onTeam = header.onTeam,
                        timeZone = getCurrentTimeZone(),
                        inspectionFieldGroups = RequestJobGroupListModel(groups = inspFGList),
                        inspectionSubs = RequestJobInsptnSubModel(
                            subDetails = insptnSubList
                        )
                    )
                )
            }

            // Jobs are sent in batches of 5, the rest with the last job
            if ((requestJobList.size == 5) || (uploadIds.last() == inspectionId)) {
                // toList() copies the batch, so clearing requestJobList after the response does
                // not empty the request that was sent.
                val request = RequestModel(
                    jobUpload = RequestJobUploadModel(
                        jobList = RequestJobListModel(jobDetails = requestJobList.toList())
                    )
                )

                val response = ezService.dataUpload(request)
                val removeIdList = mutableListOf<Int>()
                // Any msg other than "OK" is treated as a failure of the whole batch.
                if (response.msg == "OK") {
                    val responseJobList = (response.data as ResponseJobUploadModel).jobList
                    responseJobList.forEach { item ->
                        val requestJob = requestJobList.first { it.inspectionId == item.inspectionId }

                        val status = when (item.syncStatus) {
                            "SI" -> {
                                // "SI" keeps the local job only when it was sent with status "I".
                                // Otherwise the local copy is deleted.
                                if (requestJob.status != "I") {
                                    removeIdList.add(item.inspectionId)
                                }
                                "Incomplete"
                            }
                            "PC" -> {
                                XLog.i("Order number ${requestJob.jobId} has been modified by your admin, and will need to be re-worked.")
                                removeIdList.add(item.inspectionId)
                                "Failed"
                            }
                            "SC" -> {
                                removeIdList.add(item.inspectionId)
                                "Failed"
                            }
                            "SFFF" -> {
                                XLog.i("Job (Job ID = ${requestJob.jobId}) uploaded, but didn't completed. Can't find this Job on web.")
                                "Failed"
                            }
                            "F", "PD" -> {
                                XLog.i("Job (Job ID = ${requestJob.jobId}) uploaded, but didn't completed, please verify it on web then delete the job on EZMobile.")
                                "Failed"
                            }
                            "XLC", "XMC", "XNC" -> {
                                XLog.i(item.message)
                                // These codes keep the job and set it back to status "I", so it is
                                // neither deleted nor counted.
                                jobRepository.updateJobStatus(item.inspectionId, "I")
                                "Incomplete"
                            }
                            else -> {
                                removeIdList.add(item.inspectionId)
                                // Only this branch counts toward the success message. Every other
                                // code is reported as Incomplete or Failed.
                                ++jobUploaded
                                "Complete"
                            }
                        }
                        XLog.i("${item.inspectionId} : ${status}")
                    }
                } else {
                    XLog.e("Failed. The job did not upload.")
                }

                // Local jobs are deleted only after the whole response is read. When msg is not
                // "OK", nothing is deleted, so those jobs stay and are picked up by the next
                // upload.
                removeIdList.forEach { id -> jobRepository.deleteJob(id, true) }
                XLog.i("Uploaded ${requestJobList.size} jobs")
                // Clearing lets the next batch start at zero. Without it, the size would stay at 5
                // and every later job would trigger another send.
                requestJobList.clear()
            }
        }

        if (singleInspectionId == 0) {
            // Only a full upload moves the cutoff. Uploading a single inspection leaves it and the
            // validation flag unchanged.
            DataStoreUtils.saveDateData("uploadTime", uploadTime)
            if (!AppVariables.isEZcare()) {
                // The flag is written as "1" for every non-EZcare full upload that reaches this
                // point.
                val key = String.format("MORE_TYPE_VALUE_%d", MoreType.RequireValidation.value)
                DataStoreUtils.saveStringData(key, "1")
            }
        }

        // The message reflects only jobs counted as complete, not how many were sent.
        return when {
            (jobUploaded == 1) ->
                Result.Success(AppVariables.context?.getString(R.string.upload_one_job)?:"", 1)
            (jobUploaded > 1) ->
                Result.Success(String.format(AppVariables.context?.getString(R.string.upload_some_job)?:"", jobUploaded), jobUploaded)
            else ->
                Result.Success(AppVariables.context?.getString(R.string.upload_no_job)?:"")
        }
    }

}

package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.IssueStatus
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteCCModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteUploadModel
import com.calnonex.ezmobile.utils.XLog

class SyncRepository(private val jobRepository: JobRepository) {
    private lateinit var ezService: EZService

    /**
     * Upload issue
     */
    suspend fun uploadIssue(): Result<String> {
        //get all saved issue
        val allSavedIssues = jobRepository.getIssuesToUpload(IssueStatus.Saved.value)
        // With nothing saved, this returns success without any network call, so it is safe to call
        // on every sync pass.
        if (allSavedIssues.isEmpty()) {
            return Result.Success()
        }

        //upload all saved issue
        val requestIssueList = allSavedIssues.map {
            //create request model
            RequestIssueModel(
                id = it.id,
                inspectionId = it.inspectionId,
                priority = it.priority,
                comment = it.comment,
                creationDate = it.actionType,
                qcTypeId = it.qcTypeId,
                numberOfPhoto = jobRepository.getReportIssuePhotoCount(it.id),
                estimate = it.estimate
            )
        }

        checkEZServiceInitialization()
        val requestModel = RequestModel(
            reportDataUpload = RequestIssueUploadModel(issueList = requestIssueList)
        )
        val response = ezService.dataUpload(requestModel)
        // Any message other than "OK" counts as failure. No issue is updated, so they all stay
        // Saved and go out again on the next call.
        if (response.msg == "OK") {
            //update all surveyed issue
            val responseIssueUploadModel = response.data as ResponseIssueUploadModel
            for (issueInfo in responseIssueUploadModel.issueList) {
                // Response entries are matched back to the saved issues by local id. An id with no
                // match is ignored, and a saved issue absent from the response stays Saved.
                val persistedIssue = allSavedIssues.firstOrNull { issue -> issue.id == issueInfo.id }
                if (persistedIssue != null) {
                    // Marking Uploaded is what makes uploadIssuePhoto pick this issue up, so this
                    // must run before photos are sent.
                    persistedIssue.status = IssueStatus.Uploaded.value
                    persistedIssue.newInspectionId = issueInfo.newInspectionId
                    persistedIssue.webId = issueInfo.issueIdList
                    jobRepository.updateIssue(persistedIssue)
                }
            }
        } else {
            XLog.e("Failed. The report issue did not upload.")
            return Result.Error
        }
        return Result.Success()
    }

    /**
     * This only handles issues already marked Uploaded by uploadIssue. Issues still Saved get no
     * photo upload here.
     */
    suspend fun uploadIssuePhoto(): Result<String> {
        //get all surveyed issue
        val allSurveyedIssues = jobRepository.getIssuesToUpload(IssueStatus.Uploaded.value)
        if (allSurveyedIssues.isEmpty()) {
            return Result.Success()
        }

        var hasIssuePhotoFailed = false

        //upload issue photo
        for (issueEntity in allSurveyedIssues) {
            //upload issue photo
            val uploadPhotosResult = uploadPhotos(
                inspectionId = issueEntity.inspectionId,
                entity = issueEntity
            )
            // Any result not equal to a plain Success counts as a failure. The loop still goes on,
            // so one failed issue does not block the rest.
            if (uploadPhotosResult != Result.Success<String>()) {
                hasIssuePhotoFailed = true
            }
        }

        return if (hasIssuePhotoFailed) {
            Result.Error
        } else {
            Result.Success()
        }
    }

    /**
     * Upload job note
     */
    suspend fun uploadJobNote(): Result<String> {
        val allJobNotes = jobRepository.getJobNoteNeedUpload()
        if (allJobNotes.isEmpty()) {
            return Result.Success()
        }

        val requestJobNote = mutableListOf<RequestJobNoteModel>()
        for (jobNote in allJobNotes) {
            val allInspLog = jobRepository.getInspLogCC(jobNote.id)
            var ccLeaderId = 0
            val tempInspectorCC = mutableListOf<RequestJobNoteCCModel>()
            for (cc in allInspLog) {
                // The first CC entry's inspector becomes the leader. With no CC entries, the
                // leader stays 0 and the CC list is empty.
                if (ccLeaderId == 0) {
                    ccLeaderId = cc.inspectorId
                }
                tempInspectorCC.add(RequestJobNoteCCModel(cc.inspectorId))
            }
            requestJobNote.add(
                if (jobNote.topicId > 0 && jobNote.topicIdOnWeb == 0L) {
                    RequestJobNoteModel(
                        inspCC = tempInspectorCC,
                        id = jobNote.id,
                        inspectionId = jobNote.inspectionId,
                        jobId = jobNote.riskId,
                        inspectorId = jobNote.inspectorId,
                        inspectorCCLeaderId = ccLeaderId,
                        companyId = AppVariables.userCompanyId,
                        log = jobNote.log,
                        type = jobNote.type,
                        timeStamp = jobNote.timeStamp,
                        jobRoleName = jobNote.jobDesc,
                        topicIdOnWeb = jobNote.topicIdOnWeb,
                        topicId = jobNote.topicId,
                        topicName = jobNote.topicName
                    )
                } else {
                    RequestJobNoteModel(
                        inspCC = tempInspectorCC,
                        id = jobNote.id,
                        inspectionId = jobNote.inspectionId,
                        jobId = jobNote.riskId,
                        inspectorId = jobNote.inspectorId,
                        inspectorCCLeaderId = ccLeaderId,
                        companyId = AppVariables.userCompanyId,
                        log = jobNote.log,
                        type = jobNote.type,
                        timeStamp = jobNote.timeStamp,
                        jobRoleName = jobNote.jobDesc,
                        topicIdOnWeb = jobNote.topicIdOnWeb
                    )
                }
            )
        }

        checkEZServiceInitialization()
        val request = RequestModel(
            reportDataUpload = RequestJobNoteUploadModel(jobNoteList = requestJobNote)
        )
        val response = ezService.dataUpload(request)
        if (response.msg == "OK") {
            //store the web ids of the uploaded topics and job notes
            val responseJobNote = response.data as ResponseJobNoteUploadModel
            // A null list in the response is skipped, leaving those rows unchanged.
            responseJobNote.topicList?.forEach {
                jobRepository.updateTopicId(
                    topicId = it.topicId,
                    topicIdOnWeb = it.idOnWeb
                )
            }
            responseJobNote.jobNoteList?.forEach {
                jobRepository.updateJobNoteId(
                    jobNoteId = it.id,
                    jobNoteIdOnWeb = it.idOnWeb
                )
            }
        } else {
            XLog.e("Failed. The job note did not upload.")
            return Result.Error
        }

        return Result.Success()
    }
}

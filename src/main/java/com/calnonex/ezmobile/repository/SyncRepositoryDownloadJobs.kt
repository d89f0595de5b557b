/*
 * Saves a downloaded batch of inspection jobs into the local job repository, one job at a time. It
 * inserts new jobs and merges downloaded fields into the stored headers of existing ones. For each
 * job it then reconciles attachments by webId, stores sub-details and the action type for new jobs
 * only, and adds the map address, service items, unseen messages and checklist groups. Finally it
 * increments a shared success counter. Whether a job counts as existing depends on the caller's
 * list of known ids, and that decides which branches run for attachments, subs and checklist
 * groups.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.toHeaderEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInspAttEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInspFGEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInspLogEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInspNaEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInspSTEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toInsptnEntity
import com.calnonex.ezmobile.model.network.download.jobdata.toMapAddressEntity
import com.calnonex.ezmobile.model.network.upload.jobdata.toInsptnSubDetailModel
import com.calnonex.ezmobile.utils.dateFormatString
import com.calnonex.ezmobile.utils.getDateStr
import kotlin.jvm.internal.Ref

/**
 * allJobIds holds the inspection ids already stored locally. downloadSuccessCount is a mutable
 * IntRef, so increments made here show up in the caller's reference after this suspend call
 * returns.
 */
internal suspend fun SyncRepository.saveDownloadedJobs(
    responseJobData: ResponseJobDataModel,
    allJobIds: List<Int>,
    downloadSuccessCount: Ref.IntRef
) {
    responseJobData.jobList.forEach { inspection ->
        val inspectionEntity = inspection.toHeaderEntity()
        // Set once per job. It steers the attachment, sub-detail and checklist branches further
        // down.
        var isExistingJob = false

        // Only whether this is null matters; the found value itself is never used.
        val currentInspection = allJobIds.find { it == inspectionEntity.inspectionId }

        // window start date sent with the job itself
        dateFormatString(inspection.windowStartDate)?.let {
            // A parsed date from the job overrides the header's value. The HEADER "WSD" factor
            // below is used only when this leaves the date null.
            inspectionEntity.windowStartDate = it
        }

        if (currentInspection == null) {
            // add new job
            jobRepository.insertHeader(inspectionEntity)
        } else {
            // update job
            isExistingJob = true
            // The stored header is updated field by field rather than replaced, so any field not
            // copied below keeps its local value.
            val oldHeader = jobRepository.getHeaderByJobId(inspectionEntity.inspectionId)
            oldHeader.sortNum = inspectionEntity.sortNum
            oldHeader.jobId = inspectionEntity.jobId
            oldHeader.city = inspectionEntity.city
            oldHeader.address = inspectionEntity.address
            oldHeader.state = inspectionEntity.state
            oldHeader.zip = inspectionEntity.zip
            oldHeader.county = inspectionEntity.county
            oldHeader.note = inspectionEntity.note
            oldHeader.dueDate = inspectionEntity.dueDate
            oldHeader.dueDateRep = inspectionEntity.dueDateRep
            oldHeader.serviceCode = inspectionEntity.serviceCode
            oldHeader.aspen = inspectionEntity.aspen
            oldHeader.latitude = inspectionEntity.latitude
            oldHeader.longitude = inspectionEntity.longitude
            oldHeader.inspectorId = inspectionEntity.inspectorId
            oldHeader.onTeam = inspectionEntity.onTeam
            oldHeader.teamList = inspectionEntity.teamList
            oldHeader.description = inspectionEntity.description
            oldHeader.cleaned = inspectionEntity.cleaned
            oldHeader.cleaningFee = inspectionEntity.cleaningFee
            oldHeader.nextArrivalDate = inspectionEntity.nextArrivalDate
            oldHeader.windowStartDate = inspectionEntity.windowStartDate
            // The same flag also decides below whether checklist groups other than HEADER are
            // reloaded for an existing job.
            if (inspectionEntity.updateProductCode) {
                oldHeader.productCode = inspectionEntity.productCode
            }
            jobRepository.updateHeader(oldHeader)
        }

        // save photo and docs
        val photoDocList: List<InspAttEntity>? = inspection.attList?.map {
            // Rank starts at 2. Attachments that don't need downloading get 3 for Document, Cover
            // or Property and 1 otherwise. Thumbnails and items with a non-empty historyId are
            // forced back to 2. Example: a "Photo" with needDownload false, no thumbnail and no
            // historyId ends with rank 1.
            var rank = 2
            if (!it.needDownload) {
                rank = if (it.type == "Document"
                    || it.type == "Cover"
                    || it.type == "Property") 3 else 1
            }

            val isThumb = it.isThumb == true
            // override rank if thumbnail
            if (isThumb) {
                rank = 2
            }

            // override rank if there is historyId
            if (it.historyId != null && it.historyId.isNotEmpty()) {
                rank = 2
            }

            it.toInspAttEntity(
                inspectionEntity.inspectionId,
                rank,
                isThumb,
                it.content)
        }

        if (!isExistingJob) {
            // For a new job, every downloaded attachment is saved and inserted without comparing
            // against the database.
            savePhotoAndDeleteRecord(photoDocList)
            photoDocList?.let {
                jobRepository.insertInspAtts(*photoDocList.toTypedArray())
            }
        } else {
            // update flow
            val dbPhotoDocList = jobRepository.getInspAttByJobId(inspectionEntity.inspectionId)

            // 1. find deleted webId (database has webId != 0 while import data does not have it)
            val deletedIds = ArrayList<Long>()
            // Rows with webId 0 are never matched or deleted here. Any other stored row whose
            // webId is missing from the download is collected for deletion.
            dbPhotoDocList.filter { it.webId != 0L }.forEach { dbItem ->
                var found = false
                // When attList is null, photoDocList is null and found stays false, so every
                // stored row with a non-zero webId is deleted.
                photoDocList?.forEach { importItem ->
                    if (dbItem.webId == importItem.webId) {
                        found = true
                    }
                }
                if (!found) {
                    deletedIds.add(dbItem.id)
                }
            }
            if (deletedIds.isNotEmpty()) {
                jobRepository.deleteInspAttByIds(*deletedIds.toLongArray())
            }

            // 2. filter: only insert if webId NOT already exists in database
            val filteredAtts = ArrayList<InspAttEntity>()
            // Downloaded items whose webId already exists are skipped, so existing rows are not
            // refreshed. An item with webId 0 can never match the filtered database list, so it is
            // always inserted.
            photoDocList?.forEach { importItem ->
                var found = false
                dbPhotoDocList.filter { it.webId != 0L }.forEach { dbItem ->
                    if (dbItem.webId == importItem.webId) {
                        found = true
                    }
                }
                if (!found) {
                    filteredAtts.add(importItem)
                }
            }

            // 3. Save files, insert into database
            savePhotoAndDeleteRecord(filteredAtts)
            if (filteredAtts.isNotEmpty()) {
                jobRepository.insertInspAtts(*filteredAtts.toTypedArray())
            }
        }

        // save insptn subs of new jobs and derive the job action type from them
        if (!isExistingJob) {
            // Sub-details are written only for new jobs; an existing job keeps its stored subs.
            val insptnSubList = inspection.insptnSubs?.map { it.toInsptnSubDetailModel(inspectionEntity.inspectionId) }
            if (insptnSubList != null) {
                jobRepository.insertInsptnSubs(*insptnSubList.toTypedArray())

                var actionType = JobActionType.Null
                // Among type "T" subs the last one wins: "done" or an empty name gives Paused, and
                // any other name gives Started. Example: names "", then "x" end as Started. With
                // no "T" subs the action type stays Null and is not written.
                insptnSubList.filter { it.type == "T" }.forEach {
                    if (it.name == "done") {
                        actionType = JobActionType.Paused
                    } else if (it.name.isEmpty()) {
                        actionType = JobActionType.Paused
                    } else if (it.name.isNotEmpty()) {
                        actionType = JobActionType.Started
                    }
                }
                if (actionType != JobActionType.Null) {
                    jobRepository.updateActionType(inspectionEntity.inspectionId, actionType.value)
                }
            }
        }

        // save mapAddress
        inspection.mapAddress?.toMapAddressEntity()?.let { jobRepository.insertMapAddress(it) }

        // save inspSTList
        inspection.serviceItems?.map { it.toInspSTEntity(inspectionEntity.inspectionId) }?.toTypedArray()?.let {
            // Service items are inserted on every download, for new and existing jobs alike.
            jobRepository.insertInspST(*it)
        }

        // save messages (inspLog)
        val inspLogList = inspection.messages?.map { it.toInspLogEntity() }
        if (inspLogList != null) {
            // Messages are deduplicated by idOnWeb only against stored rows; duplicates within the
            // same download are not removed.
            val existingMessages = jobRepository.getInspLogByJobId(inspectionEntity.inspectionId)
            val filteredNewInspLogList = inspLogList.filter { importItem ->
                existingMessages.none { dbItem -> dbItem.idOnWeb == importItem.idOnWeb }
            }
            if (filteredNewInspLogList.isNotEmpty()) {
                jobRepository.insertInspLogs(*filteredNewInspLogList.toTypedArray())
            }
        }

        // Groups are collected across the loop and inserted in a single call afterwards.
        val inspFGList = mutableListOf<InspFGEntity>()
        // insp group list parsing (for checklist)
        inspection.groupList?.forEach { inspFGEntity ->
            if (isExistingJob && !inspectionEntity.updateProductCode) {
                // only parse Header IF existing job AND update_product_code is false
                if (inspFGEntity.groupCode != "HEADER") {
                    // Skips only this group. For an existing job without updateProductCode, only
                    // the HEADER group is reloaded.
                    return@forEach
                }
            }

            val insptnList = inspFGEntity.factorList?.map {
                // only load window start date if NOT existing yet
                val wsdFromPH = if (inspFGEntity.groupCode == "HEADER"
                    && it.factorCode == "WSD"
                    && it.factorValue.isNotEmpty()
                    && !AppVariables.isEZcare()
                    && inspectionEntity.windowStartDate == null) dateFormatString(it.factorValue) else null
                // The WSD factor is used only outside EZcare and only when the job itself gave no
                // window start date. It is then stored on the header, and the factor value is
                // rewritten in the getDateStr format before conversion.
                if (wsdFromPH != null) {
                    // load window start date
                    jobRepository.updateWindowStartDate(inspectionEntity.inspectionId, wsdFromPH)
                    it.factorValue = getDateStr(wsdFromPH)
                }

                // In EZcare, a non-empty HEADER "INSPH" factor sets the job's priority on every
                // download.
                if (AppVariables.isEZcare()) {
                    if (inspFGEntity.groupCode == "HEADER" && it.factorCode == "INSPH" && it.factorValue.isNotEmpty()) {
                        jobRepository.updatePriority(inspectionEntity.inspectionId, it.factorValue)
                    }
                }

                it.toInsptnEntity(inspectionEntity.inspectionId, inspFGEntity.groupCode)
            }
            insptnList?.let {
                jobRepository.insertInsptn(*it.toTypedArray())
            }

            // A group note is stored only if its note or prompted text is non-empty.
            val inspNaEntity = inspFGEntity.groupNote?.toInspNaEntity(inspectionEntity.inspectionId, inspFGEntity.groupCode)
            if (inspNaEntity != null && (inspNaEntity.note.isNotEmpty() || inspNaEntity.prompted.isNotEmpty())) {
                jobRepository.insertInspNa(inspNaEntity)
            }

            // Reached only by groups that were not skipped above, so the group list matches the
            // factors inserted.
            inspFGList.add(inspFGEntity.toInspFGEntity(inspectionEntity.inspectionId))
        }

        // end checklist parsing

        // insert insp (checklist) group
        if (inspFGList.isNotEmpty()) {
            jobRepository.insertInspFG(*inspFGList.toTypedArray())
        }

        // Incremented once per job that completes without throwing, whether it was new or updated.
        downloadSuccessCount.element++

    }
}

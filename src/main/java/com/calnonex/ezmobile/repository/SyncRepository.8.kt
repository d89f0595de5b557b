package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteModel
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog

// Photo upload routines: pending photo info, deletions and changes.
class SyncRepository(
    private val jobRepository: JobRepository
) {

    private lateinit var ezService: EZService

    private suspend fun uploadPhotoInfo(): Result<String> {
        if (!AppVariables.uploadPhotoByThread)
            return Result.Success()
        val list = jobRepository.getInspAttInfoNeedUpload()
        if (list.isEmpty())
            return Result.Success()
        try {
            // Other statuses are skipped. The per-photo results are not checked, so only a thrown
            // exception stops the remaining items and returns Error.
            for (item in list) {
                // Determine the action by sync status
                // 2: need to delete, 3: need to update, 1: upload success
                if (item.syncStatus == 2) {
                    uploadPhotoDeleted(item.id)
                } else if (item.syncStatus == 3) {
                    uploadPhotoChanges(item.id)
                }
            }
        } catch (e: Exception) {
            XLog.e(e.message)
            return Result.Error
        }


        return Result.Success()
    }

    suspend fun uploadPhotoDeleted(photoId: Long): Result<String> {
        val entityList = jobRepository.getInspAttsById(photoId)
        if (entityList.isEmpty())
            return Result.Success()
        // Only the first row returned for the id is used.
        val entity = entityList[0]
        // for the photo on Web
        if (entity.onWeb != 0) {
            // ezService is lateinit, so it must be set before fileSync is called; reading it unset
            // throws.
            checkEZServiceInitialization()
            val param = RequestPhotoDeleteModel(
                listOf(
                    RequestPhotoDeleteDetailModel(
                        entity.webId
                    )
                )
            ).let {
                RequestModel(
                    dataModel = it
                )
            }
            // The local file and row are removed only after the server replies "OK". Otherwise
            // both are kept with their status unchanged, so a later pass can retry.
            when (ezService.fileSync(param).msg) {
                "OK" -> { // success
                    // Delete the photo in storage and entity
                    PhotoUtils.deletePhoto(entity.inspectionId, entity.name)
                    jobRepository.deleteInspAttByIds(longArrayOf(entity.id))
                }
                else -> {
                    XLog.e("Failed. Failed to delete photo.")
                    return Result.Error
                }
            }
        } else {
            // for the photo not on Web
            // Delete the photo in storage and entity
            PhotoUtils.deletePhoto(entity.inspectionId, entity.name)
            jobRepository.deleteInspAttByIds(longArrayOf(entity.id))
        }
        return Result.Success()
    }

    suspend fun uploadPhotoChanges(photoId: Long): Result<String> {
        val entityList = jobRepository.getInspAttsById(photoId)
        if (entityList.isEmpty())
            return Result.Success()
        val entity = entityList[0]
        if (entity.onWeb == 0)
            // Returns Success without changing the sync status.
            return Result.Success()// photo is not on Web
        checkEZServiceInitialization()
        val param = RequestPhotoChangeModel(
            listOf(
                RequestPhotoChangeDetailModel(
                    entity.webId,
                    entity.stage,
                    entity.type,
                    entity.desc
                )
            )
        ).let {
            RequestModel(
                dataModel = it
            )
        }
        when (ezService.fileSync(param).msg) {
            "OK" -> { // update success
                // Mark as synced only if it is still pending an update
                jobRepository.updateSyncStatus(entity.id, 1, intArrayOf(3))
                return Result.Success()
            }
            else -> {
                XLog.e("Failed. Failed to upload photo change.")
                return Result.Error
            }
        }
    }
}

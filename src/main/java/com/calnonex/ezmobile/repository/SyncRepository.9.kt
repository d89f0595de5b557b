package com.calnonex.ezmobile.repository

import android.content.Context
import android.util.Base64
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoListModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoListModel
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import java.io.File
import java.io.FileInputStream
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class SyncRepository constructor(
    private val context: Context
) {
    val jobRepository: JobRepository = JobRepository(context)
    private lateinit var ezService: EZService

    suspend fun uploadPhotos(
        inspectionId: Int,
        issue: IssueEntity?,
        singlePhoto: InspAttEntity?,
        reUpload: Boolean
    ): Result<String> {
        var photoList = listOf<InspAttEntity>()
        var photos : List<InspAttEntity>
        // A single photo overrides reUpload and issue when choosing what to send, but issue still
        // decides the request fields.
        if (singlePhoto != null) {
            photos = listOf(singlePhoto)
        } else {
            if (reUpload) {
                runBlocking {
                    delay(0)
                    photoList = jobRepository.getInspAttOnLocal(inspectionId)
                }
                // Re-upload takes every Picture attachment with onWeb 0 or 1, including ones
                // already marked as uploaded.
                photos = photoList.filter { attSub ->
                    attSub.type == "Picture" && (attSub.onWeb == 1 || attSub.onWeb == 0)
                }
            }
            else {
                if (issue != null) {
                    runBlocking {
                        delay(0)
                        photoList = jobRepository.getInspAttOnLocal(issue.inspectionId, true)
                    }
                    // An issue with no attachments has nothing to upload, so it is deleted at
                    // once.
                    if (photoList.isEmpty()) {
                        jobRepository.deleteIssue(issue)
                        return Result.Success()
                    }
                    photos = photoList
                } else {
                    photoList = jobRepository.getInspAttOnLocal(inspectionId)
                    photos = photoList
                    if (photos.isEmpty()) {
                        return Result.Success()
                    }
                }
            }
        }
        val fDate: Date?
        val compNo: String?

        checkEZServiceInitialization()
        if (issue == null) {
            val header = jobRepository.getHeaderByJobId(inspectionId)
            // An inspected date equal to this fixed timestamp counts as missing, the same as null,
            // so the device's current date is sent instead.
            fDate = if (header.inspectedDate == null || header.inspectedDate!!.time == -62135798743000)
                Date() // If this header does not have date, use local date
            else
                header.inspectedDate
            compNo = null
        } else {
            // Issue uploads send compNo as "webId|inspectionId" unless webId already contains
            // "inspectionId,"; e.g. webId "A7" with inspection 12 gives "A7|12", while "12,A7" is
            // sent unchanged.
            compNo = if (!issue.webId.contains("${issue.inspectionId},")) "${issue.webId}|${issue.inspectionId}" else issue.webId
            fDate = null
        }

        val srcFolder = PhotoUtils.getOutputJobFolder(inspectionId)
        for (p in photos) {
            val srcFile = File("${srcFolder.absolutePath}/${p.name}")
            if (srcFile.exists()) {
                XLog.i("Uploading ${p.name}")
                val inps = FileInputStream(srcFile)
                val bytes = ByteArray(srcFile.length().toInt())
                inps.read(bytes)
                inps.close()

                // Without an issue the request carries inspectionId, the date and flag 0; with one
                // it carries compNo and flag 1.
                val model = RequestPhotoModel(
                    if (issue == null) inspectionId else null,
                    compNo,
                    if (issue == null) 0 else 1,
                    srcFile.length().toInt(),
                    p.name,
                    p.stage,
                    p.type,
                    0,
                    if (p.linkCode.contains("_")) p.linkCode else "",
                    fDate,
                    AppVariables.userRole,
                    if (p.fromAlbum)
                        "EZmobile Android (Album)"
                    else
                        "EZmobile Android",
                    Base64.encodeToString(bytes, Base64.DEFAULT),
                    p.camera,
                    p.takenTime,
                    p.width,
                    p.height,
                    p.lat,
                    p.lng,
                    p.desc,
                    "EZAndroid",
                    ""
                )
                // Each photo goes in its own request with the whole file as Base64.
                val req = RequestModel(data = RequestPhotoListModel(atts = listOf(model)))
                val rsp = ezService.fileSync(req)
                val data = rsp.data as ResponsePhotoListModel
                for (att in data.atts) {
                    when (att.statusCode) {
                        "D" -> {
                            XLog.i("WARNING: the file is duplicated and ignored, the job need to be completed again.")
                            p.onWeb = 1
                            jobRepository.updateWebId(p.id, p.webId)
                        }
                        "BE" -> {
                            XLog.i("Failed. The job photo did not upload.")
                        }
                        "RE" -> {
                            XLog.i("Failed. The job photo did not upload.")
                        }
                        "OK" -> {
                            p.webId = att.webId ?: 0
                            p.onWeb = 1
                            jobRepository.updateWebId(p.id, p.webId)  // Update webId to client DB
                            if (p.webId != 0L)
                                p.apply {
                                // Only mark the SyncStatus to 1 when the attachment got a web id
                                syncStatus = 1
                                jobRepository.updateSyncStatus(id, 1, 0)
                            }
                        }
                    }
                }
            }
            else {
                XLog.i("Full size photo of photo ${p.name} appears to be missing for $inspectionId. Please re-upload photo.")
                continue
            }
        }

        // The issue is deleted only when no chosen photo still has onWeb 0; a photo skipped for a
        // missing file or answered BE or RE keeps its old onWeb value.
        if (issue != null) {
            val pendingPhotos = photos.count { it.onWeb == 0 }
            if (pendingPhotos == 0) {
                jobRepository.deleteIssue(issue)
            }
        }

        // Success is returned even if some photos failed; per-photo failures are only logged.
        return Result.Success()
    }

}

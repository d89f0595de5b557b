package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.IssueBucketEntity
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestRecipientModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.toInspLogEntity
import com.calnonex.ezmobile.utils.XLog

class SyncRepository {

    private val transactionRunnerDao: TransactionRunnerDao
    private lateinit var ezService: EZService
    val jobRepository: JobRepository

    suspend fun downloadRelatedJobNote(inspectionId: Int, reservationNo: String): Result<String> {
        // ezService is lateinit, and reading it before it is set throws
        // UninitializedPropertyAccessException.
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(requestData = RequestJobNotesModel(inspectionId, reservationNo))
        )
        if (response.msg != "OK") {
            XLog.e("Failed to download recipient.")
            return Result.Error
        } else {
            // The cast is reached only when msg is exactly "OK" and assumes the body matches the
            // request type.
            val data = response.data as ResponseJobNotesModel
            val originList = jobRepository.getInspLogByJobId(inspectionId)
            val newList = mutableListOf<InspLogEntity>()
            data.jobNotes?.forEach { item ->
                // skip notes that already exist locally
                var near = false
                // A note counts as existing when a local log's idOnWeb equals the note's
                // inspLogId.
                originList.forEach {
                    if (it.idOnWeb == item.inspLogId) {
                        near = true
                    }
                }
                if (!near) {
                    val mark = toInspLogEntity(item)
                    // The note is stored under the requested job, while relateInspectionId keeps
                    // the id of the job it came from.
                    mark.inspectionId = inspectionId
                    mark.relateInspectionId = item.inspectionId
                    newList.add(mark)
                }
            }
            // Nothing is inserted when every downloaded note already exists or none were returned.
            if (newList.isNotEmpty()) {
                jobRepository.insertInspLogs(*newList.toTypedArray())
            }
        }
        return Result.Success()
    }

    suspend fun downloadRelatedRep(inspectionId: Int): Result<*> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(requestData = RequestRelatedRepModel(inspectionId))
        )
        if (response.msg != "OK") {
            XLog.e("Failed to download related rep.")
            return Result.Error
        } else {
            val data = response.data as ResponseRelatedRepModel
            //process on response
            val reps = data.repList?.map { Pair(it.type, it.name) } ?: emptyList()
            val pieceRate = data.pieceRate.ifEmpty { "0" }
            // A non-zero rate is appended as a "Piece Rate" entry with two decimals, for example
            // "12.5" gives "12.50". A zero rate adds nothing.
            val repsPair = if (pieceRate.toDouble() != 0.0) {
                pieceRate.toDouble().let {
                    reps.plus(
                        Pair(
                            "Piece Rate",
                            String.format("%.2f", it)
                        )
                    )
                }
            } else {
                reps
            }

            return Result.SuccessWithInfo(repsPair)
        }
    }

    suspend fun downloadIssueBuckets(): Result<String> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(requestData = RequestIssueBucketModel())
        )
        if (response.msg != "OK") {
            val message = "Failed to download issue buckets."
            XLog.e(message)
            return Result.Error
        } else {
            val data = response.data as ResponseIssueBucketModel
            //process on response
            val list = mutableListOf<IssueBucketEntity>()
            data.buckets?.forEach {
                list.add(
                    IssueBucketEntity(
                        id = it.id,
                        name = it.name
                    )
                )
            }
            // A null bucket list still reaches insert, as an empty list.
            transactionRunnerDao {
                issueBucketDao.insert(list)
            }
        }
        return Result.Success()
    }

    private suspend fun downloadRecipient(): Result<String> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(
                requestData = RequestRecipientModel(
                    if (AppVariables.isEZcare) "2" else "1"
                )
            )
        )
        if (response.msg != "OK") {
            XLog.e("Failed to download recipient.")
            return Result.Error
        } else {
            val data = response.data as ResponseRecipientModel
            //process on response
            val list = mutableListOf<RecipientEntity>()
            data.list?.forEach { item ->
                list.add(
                    RecipientEntity(
                        inspectorId = item.inspectorId,
                        firstName = item.firstName,
                        lastName = item.lastName,
                        role = item.role,
                        tempUser = item.tempUser,
                    )
                )
            }
            // delete all old recipients and insert the new ones
            if (list.size == 0) {
                return Result.Success()
            }
            // Only reached when at least one recipient came back, so an empty or null list leaves
            // the stored recipients untouched. The delete and insert run inside one
            // transactionRunnerDao block.
            transactionRunnerDao {
                recipientDao.deleteAll()
                recipientDao.insert(list)
            }
            XLog.i("Downloading " + list.size + " recipients")
        }
        return Result.Success()
    }

}

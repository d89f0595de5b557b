package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataIdsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date

class SyncRepository(
    private val transactionRunnerDao: TransactionRunnerDao,
    val jobRepository: JobRepository,
    private val SYNC_TIME: String,
    private val FIRST_SYNC: String
) {

    private lateinit var ezService: EZService
    lateinit var lastSyncTime: Date
    private lateinit var responseJobProductXmlList: ResponseJobProductXmlListModel

    // Downloads the active inspection jobs, removes the local ones no longer needed,
    // and records the sync times.
    private suspend fun downloadJobs(): Result<String> {
        val inspectionList = responseJobProductXmlList.inspectionList
        if (inspectionList.isNullOrEmpty()) {
            XLog.i("No active jobs were found.")
            val message = AppVariables.context?.getString(R.string.download_no_job) ?: ""
            return Result.Success(message)
        }

        val userPayType = DataStoreUtils.readStringData("userPayType", "0")
        val isKeepCancelJob =
            DataStoreUtils.readStringData(
                String.format("MORE_TYPE_VALUE_%d", MoreType.KeepCancelJob.value)
            ) == "1"
        val downloadJobIds = mutableListOf<Int>()
        val deleteJobIds = mutableListOf<Int>()

        responseJobProductXmlList.inspectionList?.forEach { inspection ->
            if (inspection.status == "D") { // Delete remote jobs from local device
                if (inspection.otherStatus == "C") {
                    // A "C" job is removed only when the pay type is empty or "0", which is also
                    // the default when nothing is stored.
                    if (userPayType.isEmpty() || userPayType == "0") {
                        deleteJobIds.add(inspection.inspectionId)
                    }
                } else if (inspection.otherStatus == "R"
                    || inspection.otherStatus == "X"
                    || inspection.otherStatus == "CT"
                ) {
                    deleteJobIds.add(inspection.inspectionId)
                } else if (AppVariables.isEZcare && AppVariables.isRVRCO) {
                    deleteJobIds.add(inspection.inspectionId)
                } else {
                    val jobStatus = jobRepository.getJobStatus(inspection.inspectionId)
                    // Only local jobs that are still new or active are removed; cancelled
                    // jobs are kept when the keep-cancel-job option is on
                    if (!(isKeepCancelJob && inspection.jobStatus == "X")
                        && (jobStatus == "N"
                                || jobStatus == "A")
                    )
                        deleteJobIds.add(inspection.inspectionId)
                    // The empty-status default is only applied in this branch, so the "D" reaches
                    // updateJobWebInfo below.
                    if (inspection.jobStatus.isEmpty()) {
                        inspection.jobStatus = "D"
                    }
                }
            } else {
                downloadJobIds.add(inspection.inspectionId)
            }
            // Runs for every inspection, including ones queued for deletion, because the deletions
            // happen only after the loop finishes.
            jobRepository.updateJobWebInfo(
                inspection.inspectionId,
                inspection.jobStatus, inspection.cancelDate
            )
        }

        // Delete remote jobs from local device
        for (id in deleteJobIds) {
            jobRepository.deleteJob(id)
        }

        XLog.i("Downloading ${downloadJobIds.size} jobs")

        // Even with nothing to fetch, the sync time is advanced and the first-sync markers are
        // written.
        if (downloadJobIds.isEmpty()) {
            DataStoreUtils.saveDateData(SYNC_TIME, lastSyncTime)
            if (DataStoreUtils.readStringData(FIRST_SYNC, "").isEmpty()) {
                DataStoreUtils.saveDateData("uploadTime", lastSyncTime)
                DataStoreUtils.saveStringData(FIRST_SYNC, "1")
            }
            return Result.Success()
        }
        // The service is needed only when there is something to download, so it is set up after
        // the early return.
        checkEZServiceInitialization()

        var downloadCnt = 0
        // Get the current active job ids of the database
        val allActiveJobIds = jobRepository.getAllActiveJobIds()
        // Download in batches of 10 jobs.
        val batchedDownloadJobIds = splitList(downloadJobIds, 10)
        batchedDownloadJobIds.forEachIndexed { index, mutableList ->
            XLog.i("Downloading job, No. ${index * 10 + 1} - No. ${index * 10 + mutableList.size}")
            // Ids already in the local database are sent as "id-0", new ones as "id-1".
            val ids = mutableList.map {
                RequestJobDataIdsModel(if (allActiveJobIds.contains(it)) "$it-0" else "$it-1")
            }
            val requestJobData = RequestModel(
                jobDataIds = RequestJobDataModel(ids)
            )
            val result = ezService.dataDownload(requestJobData)
            if (result.Msg != "OK") {
                XLog.e("RequestJobDataModel Failed")
                // A failed batch stops the loop. Batches already saved stay committed, and
                // SYNC_TIME is not advanced.
                return Result.Error
            }
            val downloadData = result.data as ResponseJobDataModel
            // Each batch is saved in its own transaction, so a failure in a later batch does not
            // roll back earlier ones.
            transactionRunnerDao {
                // Save/update the downloaded data to local database
                downloadCnt += saveDownloadedJobs(downloadData, allActiveJobIds)
            }
        }
        DataStoreUtils.saveDateData(SYNC_TIME, lastSyncTime)
        // uploadTime and FIRST_SYNC are written only while FIRST_SYNC is still empty, so they are
        // set just once.
        if (DataStoreUtils.readStringData(FIRST_SYNC, "").isEmpty()) {
            DataStoreUtils.saveDateData("uploadTime", Date())
            DataStoreUtils.saveStringData(FIRST_SYNC, "1")
        }

        // downloadCnt is summed over all batches. A total of 0 falls through to the no-job
        // message.
        return if (downloadCnt == 1) {
            Result.Success(AppVariables.context?.getString(R.string.download_one_job) ?: "", 1)
        } else if (downloadCnt > 1) {
            Result.Success(
                String.format(
                    AppVariables.context?.getString(R.string.download_some_job) ?: "",
                    downloadCnt
                ),
                downloadCnt
            )
        } else {
            Result.Success(AppVariables.context?.getString(R.string.download_no_job) ?: "")
        }
    }

}

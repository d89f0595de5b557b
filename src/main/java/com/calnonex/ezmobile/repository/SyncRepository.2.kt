package com.calnonex.ezmobile.repository

import android.annotation.SuppressLint
import android.app.Application
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.PropertyEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.Result.Error
import com.calnonex.ezmobile.model.network.Result.Success
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyDetailsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListIdsModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.getIntervalHours
import com.calnonex.ezmobile.utils.setUploadIncompleteList
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@SuppressLint("SimpleDateFormat")
@Singleton
class SyncRepository @Inject constructor(
    private val jobRepository: JobRepository,
    private val insptrRepository: InsptrRepository,
    private val productRepository: ProductRepository,
    private val formRepository: FormRepository,
    application: Application
) {

    private lateinit var ezService: EZService
    private lateinit var responseJobProductXmlList: ResponseJobProductXmlListModel
    var lastSyncTime: Date? = null
    private val SYNC_TIME = application.packageName+".syncTime"

    suspend fun download(type: SyncType): Result<String> {

        XLog.i("Download start")

        // Every step needs a logged-in session, so any non-Success login result is returned
        // unchanged and nothing else runs.
        login(AppVariables.userName, AppVariables.password, AppVariables.autoLogin).apply {
            if (this !is Success)
                return this
        }

        val jobIds = jobRepository.getAllActiveJobs().map { RequestJobListIdsModel(it.inspectionId, it.status) }
        // Throws if no inspector is stored locally.
        val insptr = insptrRepository.getInsptr()!!
        val requestJobListInfo = RequestJobListInfoModel(jobIds, insptr.onTeam)
        val token = DataStoreUtils.readStringData("FIREBASE_TOKEN", "")
        val requestJobProductXmlList = RequestJobProductXmlListModel(requestJobListInfo, token, "1")

        checkEZServiceInitialization()
        // Sends the sync time saved under the package-scoped key.
        val response = ezService.dataDownload(RequestModel(data = requestJobProductXmlList, syncTime = DataStoreUtils.readDateData(SYNC_TIME)))
        if (response.msg == "OK") {
            // An OK response must carry a syncTime, or the non-null assertion throws.
            lastSyncTime = response.syncTime!!
            responseJobProductXmlList = response.data as ResponseJobProductXmlListModel
        } else {
            XLog.e("RequestJobProductXmlListModel Failed")
            return Error
        }

        downloadFormXML(type == SyncType.ResetForm).apply {
            if (this !is Success) return this
        }
        // we download Recipient and IssueBucket once a day
        val lastRecipientDownloadTime = DataStoreUtils.readDateData("downloadRecipientTime")
        // The 23-hour threshold lets a once-a-day sync that starts slightly earlier than the day
        // before still refresh recipients and issue buckets.
        if (type != SyncType.ResetForm && getIntervalHours(lastRecipientDownloadTime, Date()) >=23) {
            downloadRecipient().apply {
                if (this !is Success) return this
            }
            downloadIssueBuckets().apply {
                if (this !is Success) return this
            }
            DataStoreUtils.saveDateData("downloadRecipientTime", Date())
        }
        // Only the product info result, or the jobs result when that step runs, is returned at the
        // end; the later steps just abort on failure.
        var result = downloadProductInfo(type == SyncType.ResetForm).apply {
            if (this !is Success) return this
        }
        // ResetForm skips recipients, issue buckets and jobs, and only refreshes forms and product
        // info.
        if (type != SyncType.ResetForm) {
            result = downloadJobs().apply {
                if (this !is Success) return this
            }
        }
        // This time is saved before the property status, photo and topic note steps, so a failure
        // in those still leaves it updated.
        DataStoreUtils.saveDateData("autoDownloadTime", Date())

        // reset upload incomplete list
        setUploadIncompleteList(insptrRepository, productRepository)

        // sync property status
        downloadPropertyStatus().apply {
            if (this !is Success) return this
        }

        // sync property photo info
        downloadPropertyPhoto().apply {
            if (this !is Success) return this
        }

        // sync topic note
        downloadTopicNote().apply {
            if (this !is Success) return this
        }

        XLog.i("Download finished.")

        return result
    }

    private suspend fun downloadPropertyStatus(): Result<String> {

        // Property status is synced only for EZcare; other users skip it as a success.
        if (!AppVariables.isEZcare)
            return Success()

        // if no property status to sync, just return
        val propertyList4Status = jobRepository.getAllProperties4Status()
        if (propertyList4Status.isEmpty())
            return Success()

        // prepare properties which not existed in database
        val propertyIdList = jobRepository.getAllProperties().map { it.propertyId }
        val insertPropertyList = mutableListOf<PropertyEntity>()
        propertyList4Status.forEach {
            if (!propertyIdList.contains(it)) {
                insertPropertyList.add(PropertyEntity(it, "", ""))
            }
        }
        if (insertPropertyList.isNotEmpty()) {
            with(jobRepository) {
                insertProperty(*insertPropertyList.toTypedArray())
            }
        }

        checkEZServiceInitialization()
        val properties = mutableListOf<RequestPropertyDetailsModel>()
        propertyList4Status.forEach { properties.add(RequestPropertyDetailsModel(it)) }
        val response = ezService.dataDownload(RequestModel(data = RequestPropertyModel(properties = properties)))
        if (response.msg == "OK") {
            (response.data as ResponsePropertyModel).propertyList?.forEach {
                with(jobRepository) {
                    updatePropertyInfo(it.propertyId, it.status, it.zone)
                }
            }
        } else {
            XLog.e("Failed to download Property Info")
            return Error
        }

        return Success()
    }
}

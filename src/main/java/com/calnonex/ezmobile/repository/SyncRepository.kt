/*
 * Moves inspection data between the local repositories and the remote EZService in both
 * directions. sync() logs in when asked, then pushes each kind of pending local change in a fixed
 * order: job notes, arrival and departure, pause and resume, sub entries, issues, issue photos,
 * and finally jobs with their photos. It then calls download(). download() logs in again and
 * requests one job, product and form list. That reply is kept in a field and read afterwards by
 * the form, product and job steps, so those steps must run after it. Most steps treat any msg
 * other than "OK" as failure and return Result.Error, which ends the chain. Sync markers such as
 * the sync time, upload time, first-sync flag and daily recipient time are kept in DataStoreUtils
 * between runs.
 */
package com.calnonex.ezmobile.repository

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Base64
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.IssueBucketEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import com.calnonex.ezmobile.model.entity.IssueStatus
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.entity.PropertyEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.EZServiceManager
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.Result.Error
import com.calnonex.ezmobile.model.network.Result.Success
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.file.RequestDocumentModel
import com.calnonex.ezmobile.model.network.download.file.ResponseDocumentModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.RequestFormUINamesModel
import com.calnonex.ezmobile.model.network.download.formui.ResponseFormUIModel
import com.calnonex.ezmobile.model.network.download.formui.toFormUIEntity
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestRecipientModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseJobAcceptanceModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseRecipientModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.toInsptrEntity
import com.calnonex.ezmobile.model.network.download.insptrInfo.toOptionEntity
import com.calnonex.ezmobile.model.network.download.jobdata.RequestInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.RequestIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataIdsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyDetailsModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyForceModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestPropertyUpdateModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.RequestTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseInventoryCode
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseIssueBucketModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobDataModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseJobNotesModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponsePropertyPhotoModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseRelatedRepModel
import com.calnonex.ezmobile.model.network.download.jobdata.ResponseTopicModel
import com.calnonex.ezmobile.model.network.download.jobdata.toInspLogEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListIdsModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobListInfoModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductItemModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.RequestProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDeparture
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartureUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestArrivalDepartures
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubDetailModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobActionUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupFieldModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobGroupNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobListModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteCCModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestPauseResumeStatusModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestRejectJobUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.RequestUserLocations
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseInsptnSubModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseIssueUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobNoteUploadModel
import com.calnonex.ezmobile.model.network.upload.jobdata.ResponseJobUploadModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoChangeModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteDetailModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoDeleteModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoListModel
import com.calnonex.ezmobile.model.network.upload.photo.RequestPhotoModel
import com.calnonex.ezmobile.model.network.upload.photo.ResponsePhotoListModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.getCurrentTimeZone
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.getDateStr
import com.calnonex.ezmobile.utils.getIntervalHours
import com.calnonex.ezmobile.utils.setUploadIncompleteList
import java.io.File
import java.io.FileInputStream
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Singleton that sets the sync order. It uses the job, inspector and product repositories both to
 * read what shapes each request and to write each reply. Multi-row saves of topics, buckets,
 * recipients, jobs, products and forms are passed as blocks to transactionRunnerDao.
 */
@SuppressLint("SimpleDateFormat")
@Singleton
class SyncRepository @Inject constructor(
    private val transactionRunnerDao: TransactionRunnerDao,
    internal val jobRepository: JobRepository,
    internal val insptrRepository: InsptrRepository,
    internal val productRepository: ProductRepository
) {

    /**
     * Service used by every request except the first call of login. It is filled lazily by
     * checkEZServiceInitialization and reassigned by login, so a method must run that check, or
     * run after login, before using it.
     */
    private lateinit var ezService: EZService

    /**
     * Field-injected after construction, so it can only be used once injection has finished. It
     * supplies the service and applies base URL changes.
     */
    @Inject
    lateinit var ezServiceManager: EZServiceManager

    /**
     * Server time taken from the job list reply in download. downloadJobs saves it as the next
     * sync time. Because it is lateinit, reading it before a successful job list request throws.
     */
    lateinit var lastSyncTime: Date

    /**
     * DataStoreUtils key of the last saved server sync time. It is sent with the job list request
     * and used as the since-date for product downloads outside reset mode.
     */
    private val SYNC_TIME = "syncTime"
    /**
     * Key of a flag stored as "1" once a job download has finished. While the flag is still empty,
     * downloadJobs also seeds uploadTime.
     */
    private val FIRST_SYNC = "firstSync"
    /**
     * Job, product and form list of the current download. download() assigns it, and
     * downloadFormXML, downloadProductInfo and downloadJobs read it. Calling any of those three
     * before the assignment throws, because the field is lateinit.
     */
    private lateinit var responseJobProductXmlList: ResponseJobProductXmlListModel

    /**
     * Takes the service from the injected manager the first time it is needed; login replaces it
     * after a base URL change.
     */
    private fun checkEZServiceInitialization() {
        if (!::ezService.isInitialized) {
            ezService = ezServiceManager.getService()
        }
    }

    /**
     * Fetches the inspector data and option list, stores the inspector and options locally, and
     * refreshes AppVariables with the server's ids. A message starting with "Error: " gives
     * Result.Error. Any other message that is not "OK" gives Result.ErrorMessage carrying that
     * text. Otherwise the result is Result.Success.
     */
    suspend fun login(userName: String, password: String, autoLogin: Boolean): Result<String> {

        // The credentials must be in AppVariables before the request is made. A first login has no
        // inspector id yet, so the ids, role and country are set to zero or empty. Later logins
        // keep the values already known.
        if (AppVariables.inspectorId == 0) {
            AppVariables.setUserInfo(userName, password, 0, 0, "", autoLogin, "")
        } else {
            AppVariables.setUserInfo(
                userName, password, AppVariables.inspectorId,
                AppVariables.userCompanyId
                , AppVariables.userRole, autoLogin, AppVariables.userCountry
            )
        }

        // Taken fresh from the manager, not from ezService, so this request uses whatever service
        // the manager currently hands out.
        val service = ezServiceManager.getService()

        val response = service.dataDownload(
            RequestModel(
                data = RequestInsptrDataModel()
            )
        )

        // The server reports failure in msg, not through an exception. Example: "Error: timeout"
        // becomes a plain Result.Error, while "Wrong password" is passed on as an ErrorMessage.
        if (response.msg != "OK") {
            if (response.msg.startsWith("Error: ")) {
                return Result.Error
            } else {
                return Result.ErrorMessage(response.msg)
            }
        }
        // The payload is cast without a type check, so a different payload type throws
        // ClassCastException.
        var model = response.data as ResponseInsptrDataModel

        // Switch to the sync server named by the account when it differs from the current one
        if (model.insptrInfo.syncUrl.isNotEmpty() && model.insptrInfo.syncUrl != AppVariables.baseURL) {
            // This switch happens only when syncUrl is non-empty and differs from baseURL. An
            // empty syncUrl, or one equal to baseURL, leaves the server setting unchanged.
            AppVariables.syncURL = model.insptrInfo.syncUrl
            ezServiceManager.updateBaseUrl()
            XLog.i("url: " + AppVariables.baseURL)
        }
        // Reassigned on every login, not only after a URL switch, so later calls use a service
        // obtained after any updateBaseUrl.
        ezService = ezServiceManager.getService()
        val entity = model.insptrInfo.toInsptrEntity(
            AppVariables.userName, AppVariables.password,
            autoLogin
        )

        // An inspectorId of zero means no inspector was known before this login, so the entity is
        // inserted. Otherwise the existing row is updated.
        if (AppVariables.inspectorId != 0) {
            insptrRepository.update(entity)
        } else {
            insptrRepository.insert(entity)

        }

        // Each option becomes an entity for storage. A few codes are also copied into
        // DataStoreUtils, where they can be read by code name. Codes not listed here are only
        // stored as entities.
        val optionList = model.optionList.map {
            if (it.code == "EditBeforeStartDate"
                || it.code == "Language"
                || it.code == "Indutry"
                || it.code == "userPayType"
                || it.code == "UPLOAD_PHOTO_BY_THREAD"
            ) {
                DataStoreUtils.saveSyncStringData(it.code, it.value)
            } else if (it.code == "ByPassValidation") {
                // A value of "0" also saves "1" under the MORE_TYPE_VALUE_ key of
                // RequireValidation. Any other value leaves that setting untouched; for example
                // "1" only stores ByPassValidation itself.
                if (it.value == "0") {
                    DataStoreUtils.saveSyncStringData(
                        String.format(
                            "MORE_TYPE_VALUE_%d",
                            MoreType.RequireValidation.value
                        ), "1"
                    )
                }
                DataStoreUtils.saveSyncStringData(it.code, it.value)
            } else if (it.code == "GPSTrack") {
                // Under EZcare the stored GPSTrack is always "1", whatever the server sent. The
                // option entity built below still carries the server value.
                if (AppVariables.isEZcare) {
                    DataStoreUtils.saveSyncStringData(it.code, "1")
                } else {
                    DataStoreUtils.saveSyncStringData(it.code, it.value)
                }
            }

            it.toOptionEntity()
        }

        // Every option, including the ones not copied to DataStoreUtils, is inserted in a single
        // call.
        insptrRepository.insertOption(*optionList.toTypedArray())

        // This second setUserInfo replaces the placeholder or earlier ids with those of the saved
        // entity. After a successful login, inspectorId therefore holds the server's value.
        AppVariables.setUserInfo(
            userName, password, entity.inspectorId,
            entity.companyId, entity.role,
            autoLogin, entity.country
        )
        return Result.Success()
    }

    /**
     * Runs the whole sync and stops at the first step that does not return Result.Success, passing
     * that step's result back unchanged. With needLogin it logs in first; download logs in again
     * either way. Issue photos come after uploadIssue has given the issues their web ids, and jobs
     * are uploaded last, just before the download.
     */
    suspend fun sync(needLogin: Boolean = false): Result<String> {
        XLog.i("Sync start")
        // Holds the upload step's message only when at least one job was uploaded, so a no-job
        // upload text is not shown.
        var uploadMessage = ""
        if (needLogin) {
            var result = login(
                AppVariables.userName, AppVariables.password,
                AppVariables.autoLogin
            )
            if (result is Result.Success) {

            } else {
                return result
            }
        }

        var result = uploadJobNote()
        if (result is Result.Success) {

        } else {
            return result
        }

        result = uploadArrivalDeparture()
        if (result is Result.Success) {

        } else {
            return result
        }

        result = uploadPauseResumeAction()
        if (result is Result.Success) {

        } else {
            return result
        }

        result = uploadInsptnSub()
        if (result is Result.Success) {

        } else {
            return result
        }

        result = uploadIssue()
        if (result is Result.Success) {

        } else {
            return result
        }

        result = uploadIssuePhoto()
        if (result is Result.Success) {

        } else {
            return result
        }

        // Sends the photos before the job data. jobCount is the number of jobs the server answered
        // as complete.
        result = upload()
        if (result is Result.Success) {
            if (result.jobCount > 0) {
                uploadMessage = result.message
            }
        } else {
            return result
        }

        result = download(SyncType.Download)
        if (result is Result.Success) {

        } else {
            return result
        }

        // Joins the two messages with a newline when both steps moved jobs. Example: two jobs
        // uploaded and three downloaded give the upload text, a line break, then the download
        // text. Zero on both sides gives an empty message.
        var message = uploadMessage
        if (result.jobCount > 0) {
            if (message.isEmpty()) {
                message = result.message
            } else {
                message += "\n" + result.message
            }
        }


        return Result.Success(message)
    }

    /**
     * Downloads everything for the given SyncType and returns the job step's result, which carries
     * the download message and count. ResetForm fetches all listed forms and products again from
     * time zero and skips recipients, issue buckets and jobs.
     */
    suspend fun download(type: SyncType): Result<String> {

        XLog.i("Download start")

        // A fresh login runs before every download, so the stored inspector and the service are
        // current before the job list is requested.
        login(AppVariables.userName, AppVariables.password, AppVariables.autoLogin).apply {
            if (this !is Success)
                return this
        }

        // The request lists each active local job id with its status, along with the team flag and
        // the stored FIREBASE_TOKEN value, which is empty when none is saved.
        val jobIds = jobRepository.getAllActiveJobs().map { RequestJobListIdsModel(it.inspectionId, it.status) }
        // The login above has just stored the inspector. If getInsptr still returns null, the !!
        // throws.
        val insptr = insptrRepository.getInsptr()!!
        val requestJobListInfo = RequestJobListInfoModel(jobIds, insptr.onTeam)
        val token = DataStoreUtils.readStringData("FIREBASE_TOKEN", "")
        val requestJobProductXmlList = RequestJobProductXmlListModel(requestJobListInfo, token, "1")

        checkEZServiceInitialization()
        // The saved SYNC_TIME is sent with the request. The reply's time is held in lastSyncTime
        // and written back only by downloadJobs, so a run that fails earlier, or a ResetForm run,
        // keeps the older sync time.
        val response = ezService.dataDownload(RequestModel(data = requestJobProductXmlList, syncTime = DataStoreUtils.readDateData(SYNC_TIME)))
        if (response.msg == "OK") {
            // syncTime is asserted non-null on an OK reply, so a reply without it throws.
            lastSyncTime = response.syncTime!!
            responseJobProductXmlList = response.data as ResponseJobProductXmlListModel
        } else {
            XLog.e("RequestJobProductXmlListModel Failed")
            return Error
        }

        // Forms are fetched before products and jobs. In ResetForm every listed form is fetched
        // again, whatever its CRC.
        downloadFormXML(type == SyncType.ResetForm).apply {
            if (this !is Success) return this
        }
        // we download Recipient and IssueBucket once a day
        val lastRecipientDownloadTime = DataStoreUtils.readDateData("downloadRecipientTime")
        // Runs when at least 23 hours have passed since downloadRecipientTime. Example: 30 hours
        // passes and 5 hours skips. The time is saved only after both the recipient and bucket
        // downloads succeed, so a failure retries both on the next download.
        if (type != SyncType.ResetForm && getIntervalHours(lastRecipientDownloadTime, Date()) >=23) {
            downloadRecipient().apply {
                if (this !is Success) return this
            }
            downloadIssueBuckets().apply {
                if (this !is Success) return this
            }
            DataStoreUtils.saveDateData("downloadRecipientTime", Date())
        }
        // result keeps the product step's Success() unless jobs are downloaded. In ResetForm that
        // Success() is what download returns.
        var result = downloadProductInfo(type == SyncType.ResetForm).apply {
            if (this !is Success) return this
        }
        if (type != SyncType.ResetForm) {
            result = downloadJobs().apply {
                if (this !is Success) return this
            }
        }
        // Saved after the product and job steps succeed, ResetForm included, and before the
        // property and topic steps, which can still fail.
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

    /**
     * Refreshes status and zone for the ids from getAllProperties4Status, under EZcare only. Ids
     * missing from the property table are first inserted as placeholder rows with empty strings,
     * so the update below has rows to change.
     */
    private suspend fun downloadPropertyStatus(): Result<String> {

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
            // contains on a list makes this n times m. Example: three status ids checked against
            // two stored ids with one missing adds one placeholder row.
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
        // A null propertyList in an OK reply counts as success with no updates.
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

    /**
     * Asks for the number of jobs awaiting acceptance and stores it in
     * AppVariables.acceptanceCount. On failure the previous count stays.
     */
    suspend fun getAcceptanceCount():Result<String>{
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestJobAcceptanceModel()
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                AppVariables.acceptanceCount = (response.data as ResponseJobAcceptanceModel).count
                return Result.Success()
            }else{
                XLog.e("Failed to get job acceptance count.")
                return Result.Error
            }
        }
    }

    /**
     * Under EZcare, sends two id lists: properties with isSynced 0 go in the force list and those
     * with 1 in the update list. Properties with any other value are sent in neither list.
     * Returned notes and photos are saved, then updatePropertiesSynced runs.
     */
    private suspend fun downloadPropertyPhoto():Result<String>{
        if(!AppVariables.isEZcare) return Result.Success()
        val requestUpModel:MutableList<RequestPropertyUpdateModel> = mutableListOf()
        val requestForceModel:MutableList<RequestPropertyForceModel> = mutableListOf()
        val properties = jobRepository.getAllProperties()
        if(properties.isEmpty()) return Result.Success()
        properties.forEach {
            if(it.isSynced==0) requestForceModel.add(RequestPropertyForceModel(it.propertyId))
            else if(it.isSynced==1) requestUpModel.add(RequestPropertyUpdateModel(it.propertyId))
        }

        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestPropertyPhotoModel(requestUpModel, requestForceModel)
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                val result = response.data as ResponsePropertyPhotoModel
                // Notes are updated per property id. A null infoList or photoList skips only that
                // part.
                result.infoList?.forEach {
                    jobRepository.updatePropertyNote(it.propertyId, it.maintenanceNote, it.linenNote)
                }

                val list:MutableList<PropertyPhotoEntity> = mutableListOf()
                result.photoList?.forEach {
                    list.add(PropertyPhotoEntity(
                        id = it.id,
                        propertyId = it.propertyId,
                        fileName = it.fileName,
                        desc = it.desc,
                        stageCode = it.stageCode
                    ))
                }
                if(list.isNotEmpty()) jobRepository.insertPropertyPhoto(*(list.toTypedArray()))

                // Called after every OK reply, even when both request lists were empty.
                jobRepository.updatePropertiesSynced()
                return Result.Success()
            }else{
                XLog.e("Failed to download Property photos")
                return Result.Error
            }
        }
    }

    /**
     * Downloads topic notes using downloadTopicTime as the sync time and saves them through
     * transactionRunnerDao. A null topicNotes list returns success without saving anything.
     */
    private suspend fun downloadTopicNote():Result<String>{
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestTopicModel(),
            syncTime = DataStoreUtils.readDateData("downloadTopicTime")
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                val topicList = (response.data as ResponseTopicModel).list
                if(topicList.topicNotes == null) return Result.Success()

                // local id to web id of every stored topic
                val idMapList = arrayListOf<Map<Long, Long>>()
                // map is used only for its side effect. Each element is a one-entry map from local
                // id to idOnWeb; for example, a topic stored as 4 with web id 120 gives {4=120}.
                jobRepository.getAllTopicIds().map { idMapList.add(mapOf(it.id to it.idOnWeb)) }

                // use data store to store the last update date
                transactionRunnerDao {
                    // The cast data, the raw response, a new empty list and the id map built above
                    // are all passed into the transaction block.
                    downloadTopicNoteBody(response.data as ResponseTopicModel, arrayListOf(), response, idMapList)
                }
                return Result.Success()
            }else{
                XLog.e("Failed to download topic.")
                return Result.Error
            }
        }
    }

    /**
     * Looks up an inventory code by bar code and optional name. The server's code and name come
     * back as a Pair inside SuccessWithInfo; a failed request gives Result.Error.
     */
    suspend fun getInventoryCode(barCode:String, name:String?):Result<Any?>{
        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestInventoryCode(code = barCode, name = name)
        )
        ezService.dataDownload(request).let { response ->
            if(response.msg=="OK"){
                return (response.data as ResponseInventoryCode).run {
                    Result.SuccessWithInfo(Pair(this.code, this.name))
                }
            }else{
                XLog.e("Failed to get Inventory Code.")
                return Result.Error
            }
        }
    }

    /**
     * Fetches the notes related to a job and inserts only those whose inspLogId is not already the
     * idOnWeb of a local log of that job. New logs are filed under the given inspectionId, while
     * relateInspectionId keeps the job the note came from. Example: local web ids 10 and 11 with
     * server notes 11 and 12 insert only 12.
     */
    suspend fun downloadRelatedJobNote(inspectionId: Int, reservationNo: String): Result<String> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(data = RequestJobNotesModel(inspectionId, reservationNo))
        )
        if (response.msg != "OK") {
            XLog.e("Failed to download recipient.")
            return Result.Error
        } else {
            val data = response.data as ResponseJobNotesModel
            val originList = jobRepository.getInspLogByJobId(inspectionId)
            val newList = mutableListOf<InspLogEntity>()
            // A null jobNotes list inserts nothing and still returns success.
            data.jobNotes?.forEach { item ->
                // skip notes that already exist locally
                var near = false
                originList.forEach {
                    if (it.idOnWeb == item.inspLogId) {
                        near = true
                    }
                }
                if (!near) {
                    val mark = item.toInspLogEntity()
                    mark.inspectionId = inspectionId
                    mark.relateInspectionId = item.inspectionId
                    newList.add(mark)
                }
            }
            if (newList.isNotEmpty()) {
                jobRepository.insertInspLogs(*newList.toTypedArray())
            }
        }
        return Result.Success()
    }

    /**
     * Returns the related reps as (type, name) pairs inside SuccessWithInfo. A non-zero piece rate
     * adds one more pair at the end.
     */
    suspend fun downloadRelatedRep(inspectionId: Int): Result<*> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(data = RequestRelatedRepModel(inspectionId))
        )
        if (response.msg != "OK") {
            XLog.e("Failed to download related rep.")
            return Result.Error
        } else {
            val data = response.data as ResponseRelatedRepModel
            //process on response
            val reps = data.repList?.map { Pair(it.type, it.name) } ?: emptyList()
            val pieceRate = data.pieceRate.ifEmpty { "0" }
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

    /**
     * Public, so it can be called outside download; inside download it runs only with the daily
     * recipient step.
     */
    suspend fun downloadIssueBuckets(): Result<String> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(data = RequestIssueBucketModel())
        )
        if (response.msg != "OK") {
            val message = "Failed to download issue buckets."
            XLog.e(message)
            return Result.Error
        } else {
            val data = response.data as ResponseIssueBucketModel
            //process on response
            val list = arrayListOf<IssueBucketEntity>()
            data.buckets?.forEach {
                list.add(
                    IssueBucketEntity(
                        id = it.id,
                        name = it.name
                    )
                )
            }
            // A null bucket list still clears the stored buckets, as an empty list.
            transactionRunnerDao {
                downloadIssueBuckets(list)
            }
        }
        return Result.Success()
    }

    /**
     * Downloads recipients, sending "2" under EZcare and "1" otherwise, and passes the list to
     * syncRecipients in a transaction block.
     */
    private suspend fun downloadRecipient(): Result<String> {
        checkEZServiceInitialization()
        val response = ezService.dataDownload(
            RequestModel(
                data = RequestRecipientModel(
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
            val list = arrayListOf<RecipientEntity>()
            data.list?.forEach { item ->
                list.add(
                    RecipientEntity(
                        inspectorId = item.inspectorId,
                        firstName = item.firstName,
                        lastName = item.lastName,
                        role = item.role,
                        isTempUser = item.tempUser,
                    )
                )
            }
            // delete all old recipients and insert the new ones
            if (list.size == 0) {
                // An empty reply returns before the transaction, so the stored recipients are
                // kept. Issue buckets differ: an empty reply there is still written.
                return Result.Success()
            }
            transactionRunnerDao {
                syncRecipients(list)
            }
            XLog.i("Downloading " + list.size + " recipients")
        }
        return Result.Success()
    }


    // Downloads the active inspection jobs, removes the local ones no longer needed,
    // and records the sync times.
    private suspend fun downloadJobs(): Result<String> {
        // Reads the list saved by this download. When it is null or empty nothing is deleted or
        // fetched, and SYNC_TIME is not advanced.
        val inspectionList = responseJobProductXmlList.inspectionList
        if (inspectionList.isNullOrEmpty()) {
            XLog.i("No active jobs were found.")
            val message = AppVariables.context?.getString(R.string.download_no_job) ?: ""
            return Result.Success(message)
        }

        // userPayType defaults to "0" when unset; below, "" and "0" are treated alike.
        val userPayType = DataStoreUtils.readStringData("userPayType", "0")
        // True only when the KeepCancelJob more-type value is exactly "1".
        val isKeepCancelJob =
            DataStoreUtils.readStringData(
                String.format("MORE_TYPE_VALUE_%d", MoreType.KeepCancelJob.value)
            ) == "1"
        val downloadJobIds = mutableListOf<Int>()
        val deleteJobIds = mutableListOf<Int>()

        // A job whose status is not "D" is queued for download; a "D" job may be queued for
        // deletion. Example: otherStatus "C" with userPayType "0" deletes the job, but with "1"
        // keeps it. "R", "X" and "CT" always delete. Under EZcare with isRVRCO, any other
        // otherStatus deletes.
        responseJobProductXmlList.inspectionList?.forEach { inspection ->
            if (inspection.status == "D") { // Delete remote jobs from local device
                if (inspection.otherStatus == "C") {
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
                    // getJobStatus reads the local status. Example: a local "A" job with server
                    // jobStatus "X" is deleted when KeepCancelJob is off and kept when it is on. A
                    // local status other than "N" or "A" is never deleted here.
                    val jobStatus = jobRepository.getJobStatus(inspection.inspectionId)
                    // Only local jobs that are still new or active are removed; cancelled
                    // jobs are kept when the keep-cancel-job option is on
                    if (!(isKeepCancelJob && inspection.jobStatus == "X")
                        && (jobStatus == "N"
                                || jobStatus == "A")
                    )
                        deleteJobIds.add(inspection.inspectionId)
                    // An empty jobStatus becomes "D" before updateJobWebInfo runs, so the stored
                    // web status of these jobs is never blank. The delete decision above has
                    // already been made and is not affected.
                    if (inspection.jobStatus.isEmpty()) {
                        inspection.jobStatus = "D"
                    }
                }
            } else {
                downloadJobIds.add(inspection.inspectionId)
            }
            // Called for every listed job, including those about to be deleted, with the possibly
            // rewritten jobStatus and the cancel date.
            jobRepository.updateJobWebInfo(
                inspection.inspectionId,
                inspection.jobStatus, inspection.cancelDate
            )
        }

        // Delete remote jobs from local device
        for (id in deleteJobIds) {
            // Deletions run only after the whole list has been processed, so all the
            // updateJobWebInfo writes happen first.
            jobRepository.deleteJob(id)
        }

        XLog.i("Downloading ${downloadJobIds.size} jobs")

        // With nothing to fetch, the sync time still advances. On a first sync, uploadTime is
        // seeded here with the server time, whereas the batch path below seeds it with the device
        // clock.
        if (downloadJobIds.isEmpty()) {
            DataStoreUtils.saveDateData(SYNC_TIME, lastSyncTime)
            if (DataStoreUtils.readStringData(FIRST_SYNC, "").isEmpty()) {
                DataStoreUtils.saveDateData("uploadTime", lastSyncTime)
                DataStoreUtils.saveStringData(FIRST_SYNC, "1")
            }
            return Result.Success()
        }
        checkEZServiceInitialization()

        // downloadCnt adds up the counts saved per batch. The active ids below are read once
        // before all batches, so a job saved by an earlier batch does not change the suffix or
        // save step of later ones.
        var downloadCnt = 0
        // Get the current active job ids of the database
        val allActiveJobIds = jobRepository.getAllActiveJobIds()
        // Download in batches of 10 jobs.
        val batchedDownloadJobIds = splitList(downloadJobIds, AppVariables.DOWNLOAD_JOB_SIZE)
        // The numbers are positions within downloadJobIds. Example: with a size of 10 and 23 ids,
        // the logs read No. 1 - No. 10, No. 11 - No. 20 and No. 21 - No. 23.
        batchedDownloadJobIds.forEachIndexed { index, mutableList ->
            XLog.i("Downloading job, No. ${index * AppVariables.DOWNLOAD_JOB_SIZE + 1} - No. ${index * AppVariables.DOWNLOAD_JOB_SIZE + mutableList.size}")
            // Ids already in the local database are sent as "id-0", new ones as "id-1".
            val ids = mutableList.map {
                // Example: with active ids [5, 8], job 5 is sent as "5-0" and job 9 as "9-1".
                RequestJobDataIdsModel(if (allActiveJobIds.contains(it)) "$it-0" else "$it-1")
            }
            val requestJobData = RequestModel(
                data = RequestJobDataModel(ids)
            )
            val result = ezService.dataDownload(requestJobData)
            // A failed batch returns Error at once. Earlier batches stay saved, but SYNC_TIME is
            // not advanced, so the next download sends the older time again.
            if (result.msg != "OK") {
                XLog.e("RequestJobDataModel Failed")
                return Result.Error
            }
            val downloadData = result.data as ResponseJobDataModel
            // IntRef lets the transaction block, a lambda, report how many jobs it saved. That
            // saved count, not the batch size, feeds the final message.
            val savedCnt = Ref.IntRef()
            transactionRunnerDao {
                // Save/update the downloaded data to local database
                saveDownloadedJobs(downloadData, allActiveJobIds, savedCnt)
            }
            downloadCnt += savedCnt.element
        }
        // Written only after every batch succeeded. On a first sync the seed is the device clock
        // at this moment.
        DataStoreUtils.saveDateData(SYNC_TIME, lastSyncTime)
        if (DataStoreUtils.readStringData(FIRST_SYNC, "").isEmpty()) {
            DataStoreUtils.saveDateData("uploadTime", Date())
            DataStoreUtils.saveStringData(FIRST_SYNC, "1")
        }

        // Picks the singular or plural text by saved count; without a context the text is empty
        // but the count is kept. Example: 3 saved jobs give download_some_job formatted with 3 and
        // jobCount 3. 0 saved gives download_no_job with no count argument.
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


    /**
     * Checks that a file name stays inside the job folder. Both paths are canonical, so "..", "."
     * and symbolic links are resolved before the prefix test. The added separator stops a sibling
     * such as "job12" from matching "job1". Example: "a.jpg" passes and "../b.jpg" fails. An empty
     * name resolves to the folder itself and also fails.
     */
    private fun isInsideFolder(folder: File, name: String): Boolean {
        val base = folder.canonicalFile
        val target = File(base, name).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Writes each attachment that has content into its job folder, then deletes the stored record
     * with that name. The passed entities change only in memory, to syncStatus 1 and onWeb 2;
     * nothing here writes them back. A null list does nothing. A name failing isInsideFolder is
     * logged and skipped without saving or deleting.
     */
    internal suspend fun savePhotoAndDeleteRecord(attList: List<InspAttEntity>?) {
        if (attList == null) {
            return
        }
        attList.filter { it.content.isNotEmpty() }.forEach { att ->
            if (att.content.isEmpty()) {
                return@forEach
            }
            val folder = PhotoUtils.getOutputJobFolder(att.inspectionId)
            if (!isInsideFolder(folder.absoluteFile, att.name)) {
                XLog.e("invalid attachment name: ${att.name}")
                return@forEach
            }
            FileUtils.saveFile(
                "${folder.absoluteFile}/${att.name}",
                att.content)
            jobRepository.deleteInspAttByName(att.inspectionId, att.name)
            att.syncStatus = 1
            att.onWeb = 2
        }
    }

    /**
     * Cuts the list into consecutive subList views of at most chunkSize items, with the last view
     * shorter. Example: 23 ids with size 10 give [0,10), [10,20) and [20,23). The views share
     * storage with inputList. chunkSize must be positive, because with zero startIndex never
     * advances.
     */
    private fun splitList(inputList: List<Int>, chunkSize: Int): List<List<Int>> {
        val resultList = mutableListOf<List<Int>>()
        var startIndex = 0
        while (startIndex < inputList.size) {
            val endIndex = minOf(startIndex + chunkSize, inputList.size)
            resultList.add(inputList.subList(startIndex, endIndex))
            startIndex = endIndex
        }
        return resultList
    }

    /**
     * Requests the definitions of listed products that need syncing, or of every listed product in
     * resetMode, and saves them in one transaction block. In resetMode the since-date is Date(0),
     * the epoch; otherwise the saved SYNC_TIME is sent. No request is made when nothing is queued.
     */
    private suspend fun downloadProductInfo(resetMode: Boolean): Result<String> {
        val requestDataList = mutableListOf<RequestProductItemModel>()
        responseJobProductXmlList.productList.forEach {
            // check need or not
            if (resetMode ||
                productRepository.checkProductNeedSync(
                    it.productCode, it.formCoId, it.timeStamp)) {
                // A product is queued when resetMode is on or checkProductNeedSync returns true
                // for its code, form company id and time stamp.
                requestDataList.add(RequestProductItemModel(it.formCoId, it.productCode))
            }
        }
        XLog.i("Downloading " + requestDataList.size.toString() + " products")
        if (requestDataList.isNotEmpty()) {
            checkEZServiceInitialization()
            val product = RequestProductModel(requestDataList)
            val syncDate = if (resetMode) {
                Date(0)
            } else {
                DataStoreUtils.readDateData(SYNC_TIME)
            }
            // syncDate is the positional first argument of RequestModel here, while other requests
            // pass the named syncTime.
            val request = RequestModel(syncDate, data = product)
            val response = ezService.dataDownload(request)
            if (response.msg == "OK") {
                val responseProduct = response.data as ResponseProductModel
                transactionRunnerDao {
                    syncProductInfo(resetMode, responseProduct)
                }
            } else {
                XLog.e("Request product info failed.")
                return Result.Error
            }
        }
        return Result.Success()
    }

    /**
     * Fetches files of the given attachment type that have onWeb 3 and syncStatus 0, saves each
     * into the job folder and marks it synced. Returns Success if at least one file was saved.
     * Otherwise, including when no attachment matched, it returns Error.
     */
    suspend fun downloadDocument(inspectionId: Int, type: String): Result<String> {
        val attList: List<InspAttEntity> = jobRepository.getInpAttByType(inspectionId, type)
        checkEZServiceInitialization()
        var result = false
        attList.filter { it.onWeb == 3 && it.syncStatus == 0 }.forEach { item ->
            val document = RequestDocumentModel(item.inspectionId, item.name)
            val request = RequestModel(data = document)
            val response = ezService.fileSync(request)
            if (response.msg == "OK") {
                val data = response.data as ResponseDocumentModel
                val folder = PhotoUtils.getOutputJobFolder(item.inspectionId)
                // Slashes are removed from the name before both the folder check and the save, so
                // "a/b.pdf" is stored as "ab.pdf" while the row keeps the original name.
                if (!isInsideFolder(folder.absoluteFile, item.name.replace("/", ""))) {
                    XLog.e("download document Failed: ${item.name}")
                    return@forEach
                }
                FileUtils.saveFile(
                    "${folder.absoluteFile}/${item.name.replace("/", "")}",
                    data.content)
                item.syncStatus = 1
                jobRepository.updateInspAtt(item)
                XLog.i("download document: ${item.name}")
                result = true
            }
            else
                XLog.e("download document Failed: ${item.name}")
        }
        return if (result) Result.Success() else Result.Error
    }

    /**
     * Collects form XML files that are missing locally or have a different CRC code, or every
     * listed file in resetMode, and downloads them in one request. It writes each file, then
     * stores the form entities with the CRC codes taken from the job list.
     */
    private suspend fun downloadFormXML(resetMode: Boolean): Result<String> {
        val xmlList = mutableMapOf<String, String>()
        responseJobProductXmlList.formUIList.forEach { formUI ->
            val entity = productRepository.getFormUI(formUI.fileName.uppercase())
            // Stored forms are looked up by the upper-cased name, matching the upper-cased names
            // the files are saved under below.
            if (entity == null || resetMode) {
                xmlList[formUI.fileName] = formUI.crcCode
            }
            else if (entity.crcCode != formUI.crcCode) {
                xmlList[formUI.fileName] = formUI.crcCode
            }
        }
        XLog.i("Downloading " + xmlList.size.toString() + " XMLs")
        if (xmlList.isNotEmpty()) {
            checkEZServiceInitialization()
            val formUINames = xmlList.map { RequestFormUINamesModel(it.key) }
            val formUI = RequestFormUIModel(formUINames)
            val request = RequestModel(data = formUI)
            val response = ezService.fileSync(request)
            if (response.msg == "OK") {
                val responseFormUI = response.data as ResponseFormUIModel
                responseFormUI.files?.forEach {
                    // A file that fails to save is only logged. Its entity is still stored below
                    // with the new CRC code.
                    try {
                        FileUtils.saveFormUIXML(it.name.uppercase(), it.content)
                    }
                    catch (e: Exception) {
                        XLog.e("download form xml failed: ${it.name}")
                    }
                }
                val formUIList = responseFormUI.files?.map {
                    // The CRC is read from xmlList by the returned name. Each returned name must
                    // therefore match a requested key exactly, or the !! throws.
                    it.toFormUIEntity(
                        xmlList[it.name]!!)
                }
                // A null files list skips the store step, and the method still returns success.
                formUIList?.let { formUIs ->
                    transactionRunnerDao {
                        downloadFormXML(resetMode, formUIs)
                    }
                }
            }
            else {
                XLog.e("download form xml Failed")
                return Result.Error
            }
        }
        return Result.Success()
    }

    /**
     * Uploads job data, sending photos first unless needPhoto is false. With singleInspectionId it
     * uploads only that job and its photos and leaves uploadTime alone. With 0 it uploads every
     * job getJobToUpload selects and saves uploadTime at the end. A non-empty status replaces each
     * header status in the request. Only a photo step returns Error; a failed job batch is logged
     * and the method still returns Success with the uploaded count.
     */
    suspend fun upload(singleInspectionId: Int = 0, status: String = "", needPhoto: Boolean = true): Result<String> {
        XLog.i("Upload start")

        if (needPhoto) {
            if (singleInspectionId != 0) {
                if (uploadPhotos(singleInspectionId) is Result.Error) {
                    return Result.Error
                }
            } else {
                // Waits for TaskManager's tasks, sends pending photo deletes and changes, then
                // sends the photo files of each job from getJobToUploadPhoto. The first job whose
                // photo upload fails stops the whole upload.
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

        // Captured before any job is read and saved only when a full upload has finished.
        val uploadTime = Date()
        val uploadIds = if (singleInspectionId != 0) {
            listOf(singleInspectionId)
        } else {
            // The candidates depend on the stored UPLOAD_INCOMPLETE_PRODUCT value and the last
            // uploadTime. An empty list returns the no-job text without saving uploadTime.
            jobRepository.getJobToUpload(
                DataStoreUtils.readStringData("UPLOAD_INCOMPLETE_PRODUCT", ""),
                DataStoreUtils.readDateData("uploadTime")
            ).ifEmpty {
                XLog.i("No job need to upload")
                return Result.Success(AppVariables.context?.getString(R.string.upload_no_job)?:"")
            }
        }

        checkEZServiceInitialization()

        //Upload
        var jobUploaded = 0
        val requestJobList = mutableListOf<RequestJobModel>()
        uploadIds.forEach { inspectionId ->
            val jobDetail = jobRepository.getJobDetail(inspectionId)
            // The price factors of the job's product are read once per job and used to type each
            // value below.
            val header = jobDetail.header
            val prcFctList = productRepository.getPrcFctByProduct(
                header.productCode, header.formCoId
            )

            // InspFG & Insptn
            val inspFGList = mutableListOf<RequestJobGroupModel>()
            jobDetail.inspFGs.forEach { (fieldCode, fg) ->
                val insptnList = mutableListOf<RequestJobGroupFieldModel>()
                // A value gets type "CL" when a price factor with the same group and factor code
                // has type "CL". Otherwise its type is empty, so no other factor type is ever
                // sent.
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

                // A group without an inspNA entry is sent with an empty note.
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
                // Only "T" entries are reformatted: value holds epoch seconds, times 1000 gives
                // milliseconds, written as yyyy/MM/dd HH:mm:ss. A non-numeric value throws. Other
                // types keep value and name as stored and send an empty total.
                if (item.type == "T") {
                    date = getDateStr(getDate(item.value.toLong() * 1000), "yyyy/MM/dd HH:mm:ss")

                    // A name made only of digits is an epoch time in seconds
                    if (startTime.isNotEmpty() && TextUtils.isDigitsOnly(startTime)) {
                        startTime = getDateStr(
                            getDate(startTime.toLong() * 1000),
                            "yyyy/MM/dd HH:mm:ss"
                        )
                    }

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
                        volume = item.volume,
                        total = total,
                        createdBy = item.createdBy,
                        barCode = ""
                    )
                )
            }

            // Because the list is cleared after every send, it never holds more than
            // UPLOAD_JOB_SIZE entries, and each job reaching this check is added.
            if (requestJobList.size < AppVariables.UPLOAD_JOB_SIZE) {
                requestJobList.add(
                    RequestJobModel(
                        inspectionId = inspectionId,
                        dataChanged = 1,
                        status = status.ifEmpty { header.status },
                        inspectorId = header.inspectorId,
                        byPassValidation = header.passValidation,
                        description = header.description,
                        ownerCoId = header.ownerCoId,
                        formCoId = header.formCoId,
                        productCode = header.productCode,
                        inspectedDate = header.inspectedDate,
                        jobId = header.jobId,
                        note = header.note,
                        sortNum = header.sortNum,
                        dueDate = header.dueDate,
                        dueDateRep = header.dueDateRep,
                        latitude = header.latitude,
                        longitude = header.longitude,
                        startDate = header.startDate,
                        departDate = header.departDate,
                        onTeam = header.onTeam,
                        timeZone = getCurrentTimeZone(),
                        groups = RequestJobGroupListModel(groups = inspFGList),
                        insptnSubs = RequestJobInsptnSubModel(
                            subDetails = insptnSubList
                        )
                    )
                )
            }

            // Jobs are sent in batches of 5, the rest with the last job
            if ((requestJobList.size == AppVariables.UPLOAD_JOB_SIZE) || (uploadIds.last() == inspectionId)) {
                // Example with a size of 5 and 7 ids: jobs 1 to 5 are sent when the list fills,
                // and jobs 6 and 7 when the loop reaches the last id.
                val request = RequestModel(
                    data = RequestJobUploadModel(
                        jobList = RequestJobListModel(jobDetails = requestJobList.toList())
                    )
                )

                val response = ezService.dataUpload(request)
                val removeIdList = mutableListOf<Int>()
                if (response.msg == "OK") {
                    // Each reply entry must match a job of this batch, or first throws
                    // NoSuchElementException.
                    val responseJobList = (response.data as ResponseJobUploadModel).jobList
                    responseJobList.forEach { item ->
                        val requestJob = requestJobList.first { it.inspectionId == item.inspectionId }

                        // Codes that add the job to removeIdList cause it to be deleted locally
                        // after the batch. "SFFF", "F" and "PD" keep the job. "XLC", "XMC" and
                        // "XNC" keep it with local status "I". "SI" deletes unless the sent status
                        // was "I". Only codes not listed count toward jobUploaded.
                        val status = when (item.syncStatus) {
                            "SI" -> {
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
                                jobRepository.updateJobStatus(item.inspectionId, "I")
                                "Incomplete"
                            }
                            else -> {
                                removeIdList.add(item.inspectionId)
                                ++jobUploaded
                                "Complete"
                            }
                        }
                        XLog.i("${item.inspectionId} : ${status}")
                    }
                } else {
                    // After a failed batch no job is deleted, and the loop goes on to the next
                    // batch.
                    XLog.e("Failed. The job did not upload.")
                }

                // deleteJob receives true here, unlike the deletes in downloadJobs and
                // uploadRejectJobs.
                removeIdList.forEach { id -> jobRepository.deleteJob(id, true) }
                XLog.i("Uploaded ${requestJobList.size} jobs")
                requestJobList.clear()
            }
        }

        // Only a full upload advances uploadTime. Outside EZcare it also sets RequireValidation
        // back to "1".
        if (singleInspectionId == 0) {
            DataStoreUtils.saveDateData("uploadTime", uploadTime)
            if (!AppVariables.isEZcare) {
                val key = String.format("MORE_TYPE_VALUE_%d", MoreType.RequireValidation.value)
                DataStoreUtils.saveStringData(key, "1")
            }
        }

        return when {
            (jobUploaded == 1) ->
                Result.Success(AppVariables.context?.getString(R.string.upload_one_job)?:"", 1)
            (jobUploaded > 1) ->
                Result.Success(String.format(AppVariables.context?.getString(R.string.upload_some_job)?:"", jobUploaded), jobUploaded)
            else ->
                Result.Success(AppVariables.context?.getString(R.string.upload_no_job)?:"")
        }
    }


    /**
     * Runs only when uploadPhotoByThread is on, sending pending deletes and changes chosen by
     * syncStatus. The Result of each call is not checked, so a failed item keeps its status and
     * the loop continues. Only a thrown exception returns Error.
     */
    private suspend fun uploadPhotoInfo(): Result<String> {
        if (!AppVariables.uploadPhotoByThread)
            return Result.Success()
        val list = jobRepository.getInspAttInfoNeedUpload()
        if (list.isEmpty())
            return Result.Success()
        try {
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

    /**
     * Removes one attachment by id. If it is on the server, the server delete must succeed before
     * the local file and row are removed. A local-only attachment is removed without a request,
     * and an unknown id succeeds with no work.
     */
    suspend fun uploadPhotoDeleted(photoId: Long): Result<String> {
        val entityList = jobRepository.getInspAttsById(photoId)
        if (entityList.isEmpty())
            return Result.Success()
        // Only the first entity of the list is used.
        val entity = entityList[0]
        // for the photo on Web
        if (entity.onWeb != 0) {
            checkEZServiceInitialization()
            val param = RequestPhotoDeleteModel(
                listOf(
                    RequestPhotoDeleteDetailModel(
                        entity.webId
                    )
                )
            ).let {
                RequestModel(
                    data = it
                )
            }
            when (ezService.fileSync(param).msg) {
                "OK" -> { // success
                    // Delete the photo in storage and entity
                    PhotoUtils.deletePhoto(entity.inspectionId, entity.name)
                    jobRepository.deleteInspAttByIds(entity.id)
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
            jobRepository.deleteInspAttByIds(entity.id)
        }
        return Result.Success()
    }

    /**
     * Sends the stage, type and description of one attachment that is on the server. Local-only
     * attachments and unknown ids succeed without a request.
     */
    suspend fun uploadPhotoChanges(photoId: Long): Result<String> {
        val entityList = jobRepository.getInspAttsById(photoId)
        if (entityList.isEmpty())
            return Result.Success()
        val entity = entityList[0]
        if (entity.onWeb == 0)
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
                data = it
            )
        }
        when (ezService.fileSync(param).msg) {
            "OK" -> { // update success
                // Mark as synced only if it is still pending an update
                jobRepository.updateSyncStatus(entity.id, 1, 3)
                return Result.Success()
            }
            else -> {
                XLog.e("Failed. Failed to upload photo change.")
                return Result.Error
            }
        }
    }

    /**
     * Sends the photos of a job or a reported issue, one per request as Base64, and records the
     * web id each reply gives. Photos come from one source, checked in order: the single inspAtt;
     * every Picture with onWeb 0 or 1 when reUpload; the local attachments of the issue's job when
     * entity is set; else the job's local attachments. It returns Success even when single photos
     * fail. An issue row is removed once no photo remains with onWeb 0.
     */
    suspend fun uploadPhotos(
        inspectionId: Int,
        entity: IssueEntity? = null,
        inspAtt: InspAttEntity? = null,
        reUpload: Boolean = false
    ): Result<String> {
        var photoList = listOf<InspAttEntity>()
        var photos : List<InspAttEntity>
        if (inspAtt != null) {
            photos = listOf(inspAtt)
        } else {
            if (reUpload) {
                runBlocking {
                    delay(0)
                    photoList = jobRepository.getInspAttByJobId(inspectionId)
                }
                photos = photoList.filter { attSub ->
                    attSub.type == "Picture" && (attSub.onWeb == 1 || attSub.onWeb == 0)
                }
            }
            else {
                if (entity != null) {
                    runBlocking {
                        delay(0)
                        photoList = jobRepository.getInspAttOnLocal(entity.inspectionId, true)
                    }
                    // An issue with no local photos left is finished, so its row is removed before
                    // any request.
                    if (photoList.isEmpty()) {
                        jobRepository.deleteIssue(entity)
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
        // Job photos carry the inspected date and no compNo. They use the device date when the
        // inspected date is null or equals the fixed value compared here. Issue photos carry
        // compNo and no date.
        if (entity == null) {
            val header = jobRepository.getHeaderByJobId(inspectionId)
            fDate = if (header.inspectedDate == null || header.inspectedDate!!.time == -62135798743000)
                Date() // If this header does not have date, use local date
            else
                header.inspectedDate
            compNo = null
        } else {
            // compNo is the issue webId with "|" and the inspection id appended, unless webId
            // already contains the inspection id followed by a comma. Example: webId "77" with
            // inspection 5 gives "77|5", while "5,12" stays as it is.
            compNo = if (!entity.webId.contains("${entity.inspectionId},")) "${entity.webId}|${entity.inspectionId}" else entity.webId
            fDate = null
        }

        val srcFolder = PhotoUtils.getOutputJobFolder(inspectionId)
        for (p in photos) {
            val srcFile = File("${srcFolder.absolutePath}/${p.name}")
            if (srcFile.exists()) {
                XLog.i("Uploading ${p.name}")
                // The whole file is read into memory at its current length. It is encoded with
                // Base64.DEFAULT, which inserts line breaks into the text.
                val inps = FileInputStream(srcFile)
                val bytes = ByteArray(srcFile.length().toInt())
                inps.read(bytes)
                inps.close()

                // Job photos send the inspection id and flag 0; issue photos send a null id and
                // flag 1. linkCode is sent only when it contains "_".
                val model = RequestPhotoModel(
                    if (entity == null) inspectionId else null,
                    compNo,
                    if (entity == null) 0 else 1,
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
                val req = RequestModel(data = RequestPhotoListModel(atts = listOf(model)))
                val rsp = ezService.fileSync(req)
                val data = rsp.data as ResponsePhotoListModel
                // Each returned entry is applied to this request's photo p. "OK" stores the web
                // id, or 0 if none, and sets onWeb 1, with syncStatus 1 only for a non-zero id.
                // "D" sets onWeb 1 and keeps the old web id. "BE" and "RE" only log, so the photo
                // stays pending.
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
                // A missing file is skipped without a request and keeps its status. An issue
                // holding such a photo at onWeb 0 is therefore not deleted below.
                XLog.i("Full size photo of photo ${p.name} appears to be missing for $inspectionId. Please re-upload photo.")
                continue
            }
        }

        if (entity != null) {
            // Counts the in-memory photo objects updated above. Example: three issue photos, two
            // answered "OK" and one missing on disk with onWeb 0, leave one pending, so the issue
            // stays.
            val pendingPhotos = photos.count { it.onWeb == 0 }
            if (pendingPhotos == 0) {
                jobRepository.deleteIssue(entity)
            }
        }

        return Result.Success()
    }


    /**
     * Upload entity
     */
    suspend fun uploadIssue(): Result<String> {
        //get all saved issue
        val allSavedIssues = jobRepository.getIssuesToUpload(IssueStatus.Saved.value)
        // Only issues with status Saved are sent, all in one request. Each issue's photo count is
        // read from the repository separately.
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
            data = RequestIssueUploadModel(issueList = requestIssueList)
        )
        val response = ezService.dataUpload(requestModel)
        // A matched reply entry marks its issue Uploaded with the new inspection id and web id
        // list; uploadIssuePhoto then selects it. Reply entries with no matching id are ignored,
        // and issues missing from the reply stay Saved.
        if (response.msg == "OK") {
            //update all surveyed issue
            val responseIssueUploadModel = response.data as ResponseIssueUploadModel
            for (issueInfo in responseIssueUploadModel.issueList) {
                val persistedIssue = allSavedIssues.firstOrNull { issue -> issue.id == issueInfo.id }
                if (persistedIssue != null) {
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
     * Sends photos for every Uploaded issue; one issue's failure does not stop the rest. Returns
     * Error if any call gave a result not equal to Result.Success().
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
            if (uploadPhotosResult != Result.Success()) {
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
        // Sends every pending job note with its CC list in one request, then stores the web ids
        // the reply gives for topics and notes.
        val allJobNotes = jobRepository.getJobNoteNeedUpload()
        if (allJobNotes.isEmpty()) {
            return Result.Success()
        }

        val requestJobNote = mutableListOf<RequestJobNoteModel>()
        for (jobNote in allJobNotes) {
            val allInspLog = jobRepository.getInspLogCC(jobNote.id)
            // The first CC inspector becomes the default receiver; with no CC entries it stays 0.
            // Example: CCs 14 and 22 send defualtReceiveInspectorId 14 and both ids in ccList.
            var ccLeaderId = 0
            val tempInspectorCC = mutableListOf<RequestJobNoteCCModel>()
            for (cc in allInspLog) {
                if (ccLeaderId == 0) {
                    ccLeaderId = cc.inspectorId
                }
                tempInspectorCC.add(RequestJobNoteCCModel(cc.inspectorId))
            }
            // A note whose local topic has no web id yet also sends topicId and topicName, and the
            // reply's topicList entries are then stored by topicId. Otherwise those two fields are
            // left out.
            requestJobNote.add(
                if (jobNote.topicId > 0 && jobNote.topicIdOnWeb == 0L) {
                    RequestJobNoteModel(
                        ccList = tempInspectorCC,
                        id = jobNote.id,
                        inspectionId = jobNote.inspectionId,
                        riskId = jobNote.riskId,
                        inspectorId = jobNote.inspectorId,
                        defualtReceiveInspectorId = ccLeaderId,
                        receiveCompanyId = AppVariables.userCompanyId,
                        log = jobNote.log,
                        type = jobNote.type,
                        timeStamp = jobNote.timeStamp,
                        jobDesc = jobNote.jobDesc,
                        topicIdOnWeb = jobNote.topicIdOnWeb,
                        topicId = jobNote.topicId,
                        topicName = jobNote.topicName
                    )
                } else {
                    RequestJobNoteModel(
                        ccList = tempInspectorCC,
                        id = jobNote.id,
                        inspectionId = jobNote.inspectionId,
                        riskId = jobNote.riskId,
                        inspectorId = jobNote.inspectorId,
                        defualtReceiveInspectorId = ccLeaderId,
                        receiveCompanyId = AppVariables.userCompanyId,
                        log = jobNote.log,
                        type = jobNote.type,
                        timeStamp = jobNote.timeStamp,
                        jobDesc = jobNote.jobDesc,
                        topicIdOnWeb = jobNote.topicIdOnWeb
                    )
                }
            )
        }

        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestJobNoteUploadModel(jobNoteList = requestJobNote)
        )
        val response = ezService.dataUpload(request)
        if (response.msg == "OK") {
            //store the web ids of the uploaded topics and job notes
            val responseJobNote = response.data as ResponseJobNoteUploadModel
            // A null topicList or jobNoteList in the reply is skipped.
            responseJobNote.topicList?.forEach {
                jobRepository.updateTopicId(
                    id = it.topicId,
                    idOnWeb = it.idOnWeb
                )
            }
            responseJobNote.jobNoteList?.forEach {
                jobRepository.updateJobNoteId(
                    id = it.id,
                    idOnWeb = it.idOnWeb
                )
            }
        } else {
            XLog.e("Failed. The job note did not upload.")
            return Result.Error
        }

        return Result.Success()
    }

    /**
     * Upload the pause resume status
     */
    suspend fun uploadPauseResumeAction(): Result<String> {
        // Builds pause and resume messages per job from the actions getPauseResumeToUpload
        // returns. Each message carries a start time and, for pauses, the pause time.
        val notSyncedActions = jobRepository.getPauseResumeToUpload()
        val uploadJobs = ArrayList<RequestPauseResumeStatusModel>()
        // Read once and used in every message. A null name prints as "null" in String.format.
        val insptrFullName = insptrRepository.getInsptrFullName()

        // group the not synced actions by inspectionId
        notSyncedActions.groupBy { it.inspectionId }.forEach { (inspectionId, actions) ->
            // get the header from db
            val header = jobRepository.getHeaderByJobId(inspectionId)
            // order the actions by timestamp
            var previousPauseTime: Date? = null
            // Every fetched action of the job is walked, including those with syncStatus 1, so the
            // time chain stays continuous; only syncStatus 0 actions are sent. Example: start
            // 9:00, then pause 10:00 sends (9:00, 10:00). A resume at 10:30 sends (10:30, none),
            // and a later pause at 11:00 sends (10:30, 11:00).
            actions.sortedBy { it.timestamp }.forEach { action ->
                if (action.type == JobActionType.Paused.value) {
                    /* the first pause of a job starts from the job's start date,
                        or from the pause action's own timestamp when there is no start date
                    */
                    if (previousPauseTime == null && header.startDate != null) {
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

        // With nothing to send, no action is marked.
        if (uploadJobs.isEmpty()) {
            return Result.Success()
        }

        // check service
        checkEZServiceInitialization()

        // upload to server
        val body = RequestJobActionUploadModel("", uploadJobs.toList())
        val request = RequestModel(data = body)
        val response = ezService.dataUpload(request)

        if (response.msg != "OK") {
            XLog.e("Failed. The Pause Resume Action did not upload.")
            return Result.Error
        }

        // After an OK reply every fetched action is marked synced, including those of other types
        // and those that were not sent.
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
        // Sends all stored locations in one request and, after an OK reply, deletes exactly the
        // rows that were read here.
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
        // The locations are wrapped in RequestArrivalDepartureUploadModel, the same request type
        // that uploadArrivalDeparture sends.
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
        // Each id is converted with toInt and reported with status "R".
        val jobIds = jobRepository.getRejectJobToUpload()
        if (jobIds.isEmpty()) {
            return Result.Success()
        }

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
            // The job row and its photo files are removed only after an OK reply; a failed request
            // leaves everything for the next call.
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
        // Sends all pending sub entries in one request. Only ids in the reply's idList are marked
        // synced; the rest stay pending.
        val subEntities = jobRepository.getInsptnSubNeedUpload()
        if (subEntities.isEmpty()) {
            return Result.Success()
        }

        // convert EntityModel to Model for upload to server
        val insptnSub = subEntities.map {
            // value field will be the start time in second
            val startTime = if (it.type == "T") (it.value.toLong() * 1000).getDate().getDateStr("yyyy/MM/dd HH:mm:ss") else null
            // name field will be the stop time in second
            var stopTime = it.name
            // stopTime is converted for every type but sent only for "T". A digits-only name such
            // as "3600" becomes 3600000 ms and is then formatted as text.
            if (stopTime.isNotEmpty() && TextUtils.isDigitsOnly(stopTime)) {
                stopTime = (stopTime.toLong() * 1000).getDate().getDateStr("yyyy/MM/dd HH:mm:ss")
            }

            // startTime is built only for "T" entities, so value must parse as a Long only for
            // that type.
            RequestInsptnSubDetailModel(
                id = it.id,
                inspectionId = it.inspectionId,
                type = it.type,
                groupCode = it.fctGrpCode,
                factorCode = it.prcFctCode,
                value = if (it.type == "T") startTime else null,
                name = if (it.type == "T") stopTime else null,
                volume = it.volume,
                total = it.total,
                createdBy = it.createdBy,
                barCode = ""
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

        val result = response.data as ResponseInsptnSubModel
        result.idList.forEach {
            jobRepository.updateInsptnSubSynced(it.id)
        }

        return Result.Success()
    }


    /**
     * Uploads the arrival and departure info of all job actions waiting for upload,
     * then marks those actions as synced.*/
    suspend fun uploadArrivalDeparture(): Result<String> {
        // Read data from local database
        val actions = jobRepository.getJobActionToUpload()
        // One record is built per pending action from that job's header. With no actions the
        // method succeeds without a request.
        if (actions.isEmpty()) {
            return Result.Success()
        }

        val arrivalDepartures = mutableListOf<RequestArrivalDeparture>()
        actions.forEach { action ->
            val header = jobRepository.getHeaderByJobId(action.inspectionId)
            // A product without an industry sends an empty string; the stored "Indutry" option is
            // sent beside it.
            val industry = productRepository.getProductIndustry(header.productCode, header.formCoId) ?: ""
            var info:RequestArrivalDeparture?

            var status = ""
            // Started and Arrived actions send the header's start time and geo code with an empty
            // departure. Any other type sends the depart time and geo code and an empty status
            // text.
            if (action.type == JobActionType.Started.value)
                status = "started job"
            else if (action.type == JobActionType.Arrived.value)
                status = "arrived"
            val arrivalTime: Date? = when {
                action.type == JobActionType.Started.value -> header.startDate
                action.type == JobActionType.Arrived.value -> header.startDate
                else -> null
            }
            val arrivalGeo: String = when {
                action.type == JobActionType.Started.value -> header.startGeoCode
                action.type == JobActionType.Arrived.value -> header.startGeoCode
                else -> ""
            }
            val departureTime: Date? = when {
                action.type == JobActionType.Started.value -> null
                action.type == JobActionType.Arrived.value -> null
                else -> header.departDate
            }
            val departureGeo: String = when {
                action.type == JobActionType.Started.value -> ""
                action.type == JobActionType.Arrived.value -> ""
                else -> header.departGeoCode
            }

            // getInsptrFullName is read again for every action, and a null name is sent as empty.
            info = RequestArrivalDeparture(
                header.inspectionId,
                header.productCode,
                AppVariables.userCompanyId,
                header.propertyName,
                insptrRepository.getInsptrFullName() ?: "",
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

        checkEZServiceInitialization()
        val request = RequestModel(
            data = RequestArrivalDepartureUploadModel(
                arrivalDepartures = RequestArrivalDepartures(arrivalDepartures.toList())
            )
        )
        val response = ezService.dataUpload(request)

        // Store updated (upload) status into local database if succesful
        if (response.msg != "OK") {
            val msg = "Failed. The Arrival Departure info did not upload."
            XLog.e(msg)
            return Result.Error
        } else {
            // After an OK reply each action read at the start is marked synced with its own
            // update; after a failure none is.
            actions.forEach { action ->
                action.syncStatus = 1
                jobRepository.updateJobAction(action)
            }
            return Result.Success()
        }
    }
}

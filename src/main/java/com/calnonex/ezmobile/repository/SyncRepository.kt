package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.model.network.EZService
import com.calnonex.ezmobile.model.network.EZServiceManager
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.network.base.RequestModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.RequestInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.ResponseInsptrDataModel
import com.calnonex.ezmobile.model.network.download.insptrInfo.toInsptrEntity
import com.calnonex.ezmobile.model.network.download.insptrInfo.toOptionEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseJobProductXmlListModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import javax.inject.Inject

class SyncRepository @Inject constructor(
    private val transactionRunnerDao: TransactionRunnerDao,
    private val jobRepository: JobRepository,
    private val insptrRepository: InsptrRepository,
    private val productRepository: ProductRepository
) {

    private var ezService: EZService? = null

    @Inject
    lateinit var ezServiceManager: EZServiceManager

    private var lastSyncTime: Date? = null

    private val SYNC_TIME = "syncTime"
    private val FIRST_SYNC = "firstSync"
    private var responseJobProductXmlList: ResponseJobProductXmlListModel? = null

    suspend fun login(userName: String, password: String, autoLogin: Boolean): Result<String> {

        if (AppVariables.inspectorId == 0) {
            AppVariables.setUserInfo(userName, password, 0, 0, "", autoLogin, "")
        } else {
            AppVariables.setUserInfo(
                userName, password, AppVariables.inspectorId,
                AppVariables.userCompanyId
                , AppVariables.userRole, autoLogin, AppVariables.userCountry
            )
        }

        val service = ezServiceManager.getService()

        val response = service.dataDownload(
            RequestModel(
                data = RequestInsptrDataModel()
            )
        )

        // Only "OK" counts as success; messages starting with "Error: " become a generic Error,
        // while any other text is passed on to the caller as ErrorMessage.
        if (response.msg != "OK") {
            if (response.msg.startsWith("Error: ")) {
                return Result.Error
            } else {
                return Result.ErrorMessage(response.msg)
            }
        }
        var model = response.data as ResponseInsptrDataModel

        // Switch to the sync server named by the account when it differs from the current one
        if (model.insptrInfo.syncUrl.isNotEmpty() && model.insptrInfo.syncUrl != AppVariables.baseURL) {
            AppVariables.syncURL = model.insptrInfo.syncUrl
            ezServiceManager.updateBaseUrl()
            XLog.i("url: " + AppVariables.baseURL)
        }
        // Fetched again after a possible base URL change so later sync calls use the current
        // service.
        ezService = ezServiceManager.getService()
        val entity = model.insptrInfo.toInsptrEntity(
            AppVariables.userName, AppVariables.password,
            autoLogin
        )

        // An inspectorId of 0 means no inspector row is stored yet, so insert; otherwise update.
        if (AppVariables.inspectorId != 0) {
            insptrRepository.update(entity)
        } else {
            insptrRepository.insert(entity)

        }

        // Every option, including codes not listed here, becomes an entity; the branches only
        // mirror selected codes into DataStore.
        val optionList = model.optionList.map {
            if (it.code == "EditBeforeStartDate"
                || it.code == "Language"
                || it.code == "Indutry"
                || it.code == "userPayType"
                || it.code == "UPLOAD_PHOTO_BY_THREAD"
            ) {
                DataStoreUtils.saveSyncStringData(it.code, it.value)
            } else if (it.code == "ByPassValidation") {
                // A server value of "0" also forces the RequireValidation more-type setting to
                // "1".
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
                // On EZcare, GPS tracking is always stored as on, whatever the server sends.
                if (AppVariables.isEZcare) {
                    DataStoreUtils.saveSyncStringData(it.code, "1")
                } else {
                    DataStoreUtils.saveSyncStringData(it.code, it.value)
                }
            }

            it.toOptionEntity()
        }

        insptrRepository.insertOption(*optionList.toTypedArray())

        // Replaces the placeholder or earlier values with those from the server, which later calls
        // read from AppVariables.
        AppVariables.setUserInfo(
            userName, password, entity.inspectorId,
            entity.companyId, entity.role,
            autoLogin, entity.country
        )
        return Result.Success()
    }

    /**
     * Steps run in this fixed order, and the first non-Success result is returned at once,
     * skipping the rest.
     */
    suspend fun sync(needLogin: Boolean = false): Result<String> {
        XLog.i("Sync start")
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

        result = upload()
        if (result is Result.Success) {
            // The upload message is kept only when at least one job was uploaded.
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

        // Joins both messages with a newline, so "A" from upload and "B" from download give
        // "A\nB".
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

}

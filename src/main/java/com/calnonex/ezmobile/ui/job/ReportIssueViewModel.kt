/*
 * Holds the draft issue being reported for the current inspection and drives its saving and
 * uploading. On creation it finds or creates a Draft IssueEntity for
 * AppVariables.currentInspectionId and loads the issue buckets on the IO dispatcher, then posts
 * ReportIssueInit. currentIssue and issueBuckets are lateinit, so callers must wait for that state
 * before touching them or the bucket helpers. saveIssue writes edits to the database, and
 * sendIssue uploads the issue and then its photos through SyncRepository, reporting progress and
 * outcome on state.
 */
package com.calnonex.ezmobile.ui.job

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.IssueBucketEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import com.calnonex.ezmobile.model.entity.IssueStatus
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class ReportIssueViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    /**
     * Written only with postValue, because every writer runs on a background dispatcher or may be
     * called off the main thread.
     */
    private val _state = MutableLiveData<ReportIssueState>()
    val state: LiveData<ReportIssueState>
        get() = _state

    /**
     * Set once by the init block; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currentIssue: IssueEntity
        private set

    lateinit var issueBuckets: List<IssueBucketEntity>
        private set

    /**
     * The lookup and insert must run in this order so a Draft issue is reused rather than
     * duplicated on each screen open.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            var issue = jobRepository.getIssueByStatus(
                inspectionId = AppVariables.currentInspectionId,
                status = IssueStatus.Draft.value
            )
            if (issue == null) {
                jobRepository.insertIssue(
                    IssueEntity(
                        inspectionId = AppVariables.currentInspectionId,
                        status = IssueStatus.Draft.value,
                        estimate = null
                    )
                )
                // The issue is re-queried after insert so the in-memory entity carries the id
                // assigned by the database, which reportIssuePhoto relies on.
                issue = jobRepository.getIssueByStatus(
                    inspectionId = AppVariables.currentInspectionId,
                    status = IssueStatus.Draft.value
                )
            }
            // The non-null assertion assumes the query above finds the Draft row that was just
            // inserted.
            currentIssue = issue!!
            issueBuckets = jobRepository.getIssueBuckets()

            // Posted last, so observers see ReportIssueInit only once both lateinit fields are
            // set.
            _state.postValue(ReportIssueInit)
        }
    }

    /**
     * This only changes the in-memory entity; it reaches the database on the next saveIssue
     * through the copy made there.
     */
    fun updateIssueBucket(bucketId: Int) {
        currentIssue.qcTypeId = bucketId
    }

    fun getIssueBucketName(bucketId: Int): String {
        // Returns an empty string when no bucket has that id.
        return issueBuckets.firstOrNull { bucket -> bucket.id == bucketId }?.name ?: ""
    }

    /**
     * Each bucket becomes an item whose first argument is its position and whose second is its id
     * as text, so buckets with ids 7 and 9 give items (0, "7") and (1, "9").
     */
    fun generateIssueBucketListModel(): ArrayList<SelectListItemModel>{
        val bucketListModel = arrayListOf<SelectListItemModel>()
        var index = 0
        issueBuckets.forEach { bucket ->
            bucketListModel.add(
                SelectListItemModel(index, bucket.id.toString(), bucket.name, "", 1)
            )
            index++
        }
        return bucketListModel
    }

    /**
     * Every call writes the database, but only a call with needSync true posts ReportIssueSaved,
     * so plain draft saves stay silent.
     */
    fun saveIssue(
        priority: String,
        comment: String,
        status: Int = IssueStatus.Draft.value,
        needSync: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The database row is updated from a copy, so the fields of currentIssue itself keep
            // their earlier values.
            jobRepository.updateIssue(
                currentIssue.copy(
                    status = status,
                    comment = comment,
                    priority = priority,
                )
            )
            if (needSync) {
                _state.postValue(ReportIssueSaved)
            }
        }
    }

    /**
     * Failures are only logged and no state is posted; issueBuckets is not reloaded here, because
     * it is filled only in init.
     */
    fun downloadIssueBucket() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                syncRepository.downloadIssueBuckets()
            } catch (e: Exception) {
                XLog.e(e.message)
            }
        }
    }

    fun sendIssue() {
        // Loading is posted before the coroutine starts, so the UI reacts at once.
        _state.postValue(ReportIssueLoading)

        viewModelScope.launch(Dispatchers.IO) {
            // The issue is uploaded before its photos; an Error, ErrorMessage or NetworkError
            // result posts a message and returns, so the photos are not sent.
            val issueResult = syncRepository.uploadIssue()
            try {
                when (val result = issueResult) {
                    is Result.Success -> {

                    }

                    is Result.SuccessWithInfo -> {

                    }

                    is Result.Error -> {
                        _state.postValue(
                            ReportIssueError(
                                getApplication<Application>().getString(R.string.sync_failed)
                            )
                        )
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        _state.postValue(ReportIssueError(result.message))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        _state.postValue(
                            ReportIssueError(
                                getApplication<Application>().getString(R.string.bad_network_view_tip)
                            )
                        )
                        return@launch
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                XLog.e(e.message)
                _state.postValue(
                    ReportIssueError(
                        getApplication<Application>().getString(R.string.sync_failed)
                    )
                )
            }

            // This runs only when the issue upload returned a Success, SuccessWithInfo or other
            // result, or when the result handling threw.
            val photoResult = syncRepository.uploadIssuePhoto()
            try {
                when (val result = photoResult) {
                    is Result.Success -> {

                    }

                    is Result.SuccessWithInfo -> {

                    }

                    is Result.Error -> {
                        _state.postValue(
                            ReportIssueError(
                                getApplication<Application>().getString(R.string.sync_failed)
                            )
                        )
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        _state.postValue(ReportIssueError(result.message))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        _state.postValue(
                            ReportIssueError(
                                getApplication<Application>().getString(R.string.bad_network_view_tip)
                            )
                        )
                        return@launch
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                XLog.e(e.message)
                _state.postValue(
                    ReportIssueError(
                        getApplication<Application>().getString(R.string.sync_failed)
                    )
                )
            }
            // This is reached only when neither result took an early-return branch.
            _state.postValue(
                ReportIssueSuccess(
                    getApplication<Application>().getString(R.string.report_issue_sent)
                )
            )
        }
    }

    /**
     * Each read builds a new LiveData from the repository flow, so observers should read it once.
     */
    val reportIssuePhoto: LiveData<List<InspAttEntity>> get() {
        return jobRepository.getReportIssuePhoto(currentIssue.id).asLiveData()
    }

    fun deletePhoto(ids: LongArray) {
        // runBlocking blocks the calling thread until the files and rows are gone.
        runBlocking {
            val photos = jobRepository.getInspAttsById(*ids)
            photos.forEach { photo ->
                PhotoUtils.deletePhoto(photo.inspectionId, photo.name)
            }
            // The rows are deleted only after their photo files, because the file paths come from
            // those rows.
            jobRepository.deleteInspAttByIds(*ids)
        }
    }
}

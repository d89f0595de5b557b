/*
 * Runs one sync call for the job's inspection, chosen by SyncType, and maps the Result onto a
 * single state posted to observers. Each error variant posts a JobDetailError with its own text
 * and stops. Success posts an event that depends on the type. A SyncType outside the three handled
 * ones skips the repository, is treated as success and posts nothing.
 */
package com.calnonex.ezmobile.ui.job

import android.app.Application
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.utils.XLog

internal suspend fun JobDetailViewModel.doSync(
    type: SyncType,
    attType: String
) {
    try {
        // Both upload types send the same inspection id and "I"; the data-only variant differs
        // only by passing false as the third argument.
        val result = when {
            type == SyncType.DownloadDoc ->
                syncRepository.downloadDocument(jobDetail.header.inspectionId, attType)

            type == SyncType.UploadSingleJob ->
                syncRepository.upload(jobDetail.header.inspectionId, "I")

            type == SyncType.UploadSingleJobData ->
                syncRepository.upload(jobDetail.header.inspectionId, "I", false)

            else -> Result.Success()
        }
        when {
            // For Result.Error the text is the generic sync_failed string, unlike ErrorMessage,
            // which shows result.message as it is.
            result is Result.Error -> {
                _state.postValue(
                    JobDetailError(
                        getApplication<Application>().getString(R.string.sync_failed)
                    )
                )
                return
            }

            result is Result.ErrorMessage -> {
                _state.postValue(JobDetailError(result.message))
                return
            }

            result is Result.NetworkError -> {
                _state.postValue(
                    JobDetailError(
                        getApplication<Application>().getString(R.string.bad_network_view_tip)
                    )
                )
                return
            }

            result is Result.Success -> {
                when {
                    // updateJobInspAtt is awaited before the download event is posted, so
                    // observers get the event only after that update finishes.
                    type == SyncType.DownloadDoc -> {
                        updateJobInspAtt()
                        _state.postValue(
                            JobDetailDocDownloaded(
                                getApplication<Application>().getString(R.string.download_document)
                            )
                        )
                    }

                    type == SyncType.UploadSingleJob -> {
                        _state.postValue(JobDataPhotoUploaded)
                        return
                    }

                    type == SyncType.UploadSingleJobData -> {
                        _state.postValue(JobDataUploaded)
                    }
                }
                // Every success path ends here; an unmatched type falls through without posting
                // anything.
                return
            }
        }
    } catch (e: Exception) {
        // Any exception from the repositories or jobDetail ends as the generic sync_failed
        // error.
        XLog.e(e.message)
        _state.postValue(
            JobDetailError(
                getApplication<Application>().getString(R.string.sync_failed)
            )
        )
    }
}

package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.utils.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JobDetailViewModel(
    application: Application
): AndroidViewModel(application) {

    /**
     * Must be assigned before any upload or sync call, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _state: MutableLiveData<JobDetailState>

    lateinit var syncRepository: SyncRepository

    fun uploadPauseResumeAction(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The inspection submission must upload first; any non-success result ends the
                // coroutine, so the pause/resume upload never runs after a failed submission.
                when (val result: Result = syncRepository.uploadInsptnSub()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                }

                //pause resume
                when (val result: Result = syncRepository.uploadPauseResumeAction()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {
                        // Only a successful upload while the job header is Paused posts a state; a
                        // successful resume upload posts nothing.
                        if (getJobDetail().header.actionType == JobActionType.Paused.value) {//means paused
                            _state.postValue(JobPausedOrResumedUploaded)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are only logged and no state is posted, so observers see no change on
                // failure.
                XLog.e(e.message)
            }

        }
    }

    fun uploadUserLocation(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The returned result is not checked; only a thrown exception is logged.
                syncRepository.uploadUserLocation()
            } catch (e: Exception) {
                XLog.e(e.message)
            }
        }
    }

    fun uploadArrivalDeparture(){
        // Returns before launching anything unless the app runs as EZcare, so other builds never
        // upload arrival or departure.
        if(!AppVariables.isEZcare()){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (val result: Result = syncRepository.uploadInsptnSub()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                }

                // Runs only after the submission upload returned Success, which keeps the same
                // order as the pause/resume flow.
                when (val result: Result = syncRepository.uploadArrivalDeparture()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                }
            } catch (e: Exception) {
                XLog.e(e.message)
            }
        }
    }
    fun sync(type: SyncType, attType: String = ""){
        // Loading is posted before the IO work is launched, so the sync block starts after it is
        // queued.
        _state.postValue(JobDetailLoading)
        viewModelScope.launch(Dispatchers.IO, block = JobDetailSync(type, this, attType))
    }
}

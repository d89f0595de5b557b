package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.utils.FileUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JobDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Every method below reads jobDetail, so it must be assigned before any of them runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var jobDetail: JobInfoModel
        private set
    private val jobRepository: JobRepository

    private val _state = MutableLiveData<JobDetailState>()
    private var fieldList = emptyList<JobDataItemModel>()

    fun completeJob(passValidation: Boolean, saveJobOnly: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            //calculate the inspection date & make it as the job completion date
            val date = BaseRenderModule.getCompletionDate(
                jobDetail.inspAtt,
                jobDetail.header.productCode
            )

            if (passValidation) {
                // The flag is only ever set to 1 here, never cleared.
                jobDetail.header.passValidation = 1
            }

            if (jobDetail.header.startDate == null) {
                //no start date set, auto set the job start date
                val startDate =
                    BaseRenderModule.getStartDate(jobDetail.inspAtt, jobDetail.header.productCode)
                jobDetail.header.startDate = startDate

                // A latitude or longitude of exactly 0.0 is treated as no GPS fix. The format
                // keeps four decimals, so 12.345678 becomes "12.3457", using the device's default
                // locale.
                if (AppVariables.gpsTrack && latitude != 0.0 && longitude != 0.0) {
                    //use available gps data
                    jobDetail.header.startGeoCode = "%.4f %.4f".format(latitude, longitude)
                }

                // This runs only when no start date existed, so repeated completions do not record
                // a second Started action.
                addJobAction(startDate, JobActionType.Started)
            }

            // The depart date is only ever moved forward to the completion date, never back. A
            // depart date later than the completion date is kept.
            if (jobDetail.header.departDate == null || jobDetail.header.departDate!!.before(date)) {
                //no depart date set, depart date is less than job completed time
                //auto set the job depart date
                jobDetail.header.departDate = date

                if (AppVariables.gpsTrack && latitude != 0.0 && longitude != 0.0) {
                    //use available gps date
                    jobDetail.header.departGeoCode = "%.4f %.4f".format(latitude, longitude)
                }

                addJobAction(date, JobActionType.Departed)
            }

            //when only saving, the job status is kept incomplete
            if (!saveJobOnly) {
                jobRepository.saveJob(jobDetail, "C", date)
                // postValue is used because this runs on the IO dispatcher.
                _state.postValue(JobCompleted)
            } else {
                jobRepository.saveJob(jobDetail, "I", date)
                _state.postValue(JobDataSaved)
            }
        }
    }

    fun rejectJob() {
        viewModelScope.launch(Dispatchers.IO) {
            jobRepository.saveJob(jobDetail, "R", Date(0))
            _state.postValue(JobRejected)
        }
    }

    private suspend fun saveJobData(jobStatus: String = "") {
        //change job status to "I" when saving the job data, only when the original status is
        //not "C"
        var status = jobDetail.header.status
        // A job already at "C" keeps that status. Any non-empty jobStatus overrides both cases.
        if (status != "C") {
            status = "I"
        }

        if (jobStatus != "") {
            status = jobStatus
        }
        val date = BaseRenderModule.getCompletionDate(
            jobDetail.inspAtt,
            jobDetail.header.productCode
        )

        jobRepository.saveJob(jobDetail, status, date)

    }

    //save the job data only, without completing the job
    fun saveJobOnly() {
        viewModelScope.launch(Dispatchers.IO) {
            saveJobData()
            _state.postValue(JobDataSavedOnly)
        }
    }

    //save job data in the background unless the job has been deleted
    fun saveJob() {
        viewModelScope.launch(Dispatchers.IO) {
            // This skips the background save once deleteJob has finished, so a deleted job is not
            // written back.
            if (!jobDeleted) {
                saveJobData()
            }
        }

    }

    //save the job data for upload, keeping the job incomplete
    fun saveJobDataForUpload() {
        // This still fills in the start and depart dates and actions, but saves with status "I"
        // and posts JobDataSaved.
        completeJob(false, true)
    }

    fun changeJobStatusAfterTakingPhoto() {
        // The status is checked on the calling thread. Only "N" and "A" move to "I"; other
        // statuses are left as they are.
        if (jobDetail.header.status == "N" || jobDetail.header.status == "A") {
            viewModelScope.launch(Dispatchers.IO) {
                jobDetail.header.status = "I"
                jobRepository.updateJobStatus(jobDetail.header.inspectionId, "I")
            }
        }
    }

    fun updateJobToIncomplete() {
        viewModelScope.launch(Dispatchers.IO) {
            jobDetail.header.status = "I"
            jobRepository.updateJobStatus(jobDetail.header.inspectionId, "I")
            _state.postValue(JobReloaded)
        }
    }

    fun deleteJob() {
        viewModelScope.launch(Dispatchers.IO) {
            jobRepository.deleteJob(jobDetail.header.inspectionId)
            FileUtils.deleteJobPhotos(jobDetail.header.inspectionId)
            jobDeleted = true
            _state.postValue(JobDeleted)
        }
    }

    fun updateFieldValue(groupCode: String, factorCode: String, newValue: String) {
        BaseRenderModule.updateFieldValue(
            jobDetail, fieldList, groupCode,
            factorCode, newValue
        )
    }


}

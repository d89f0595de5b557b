/*
 * Filters job lists for the map by a due-date option and records photos taken for the current
 * inspection. filterJobs matches the option against localized string resources and keeps only
 * unarchived jobs that pass a date cutoff. savePhoto builds an InspAttEntity from AppVariables and
 * inserts it on an IO coroutine without waiting for it.
 */
package com.calnonex.ezmobile.ui.common

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.getDateWithHourOfDay
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MapViewModel @Inject constructor(application: Application, private val jobRepository: JobRepository) : AndroidViewModel(application) {
    fun filterJobs(filterOption: String, jobList: List<JobListItemModel>): List<JobListItemModel> {
        // The option must equal the localized resource text exactly; any other value returns
        // jobList unchanged.
        return when (filterOption) {
            getApplication<Application>().getString(R.string.job_list_filter_due) -> {
                jobList.filter { compareDates(it.dueDateRep, getDateWithHourOfDay(0)) <= 0 && it.isArchived == 0 }
            }

            getApplication<Application>().getString(R.string.job_list_filter_due3) -> {
                // This is the same test as the due filter, but the cutoff is
                // getDateWithHourOfDay(48) instead of getDateWithHourOfDay(0).
                jobList.filter { compareDates(it.dueDateRep, getDateWithHourOfDay(48)) <= 0 && it.isArchived == 0 }
            }

            else -> {
                jobList
            }
        }
    }

    fun savePhoto(name: String, size: Size, selectedStage: String, takenTime: Date, latitude: String, longitude: String, camera: String = "", fromAlbum: Boolean = false) {
        // The inspection id is read at call time, so the photo belongs to whichever inspection is
        // current when savePhoto is called.
        val currentInspection = AppVariables.currentInspectionId

        val inspAtt = InspAttEntity(0, currentInspection, AppVariables.PHOTO_TYPE, selectedStage, name, "", latitude, longitude, size.width, size.height, takenTime, false, false, false, camera = camera)

        // The call returns before the row is written, and callers get no completion signal.
        viewModelScope.launch(Dispatchers.IO) {
            jobRepository.insertInspAtts(inspAtt)
        }
    }
}

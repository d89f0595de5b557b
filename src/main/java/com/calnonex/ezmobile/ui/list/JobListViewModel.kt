/*
 * Backs a job list screen. It turns the job repository's flow into LiveData and merges it with the
 * sort option, filter option and search text in a MediatorLiveData. sortList is the step that
 * turns those four inputs into display rows: filterJobs narrows and searches the jobs, then
 * grouped sort options insert JobListTitleModel headers, while the other options return a flat
 * list. Other methods read options from insptrRepository, build the sort and filter pickers with
 * live counts, and run sync, acceptance, deletion and cleanup work on Dispatchers.IO. That
 * background work reports back only through `state`, posting JobListState values that begin with
 * JobListLoading.
 */
package com.calnonex.ezmobile.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListTitleModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.areSameDay
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.getDateFormatByDash
import com.calnonex.ezmobile.utils.getDateOnly
import com.calnonex.ezmobile.utils.getDateStr
import com.calnonex.ezmobile.utils.getDateWithHourOfDay
import com.calnonex.ezmobile.utils.getIntervalDays
import com.calnonex.ezmobile.utils.subtractDaysFromCurrentDate
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.getSortList
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class JobListViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
    private val syncRepository: SyncRepository,
    private val insptrRepository: InsptrRepository
) : AndroidViewModel(application) {

    /**
     * True while a sync coroutine is running; sync returns at once while it is set, and the flag
     * is cleared after the try/catch.
     */
    private var isSync = false
    /**
     * These strings are read from resources once, at construction. sortList, filterJobs and
     * getSortDateStr match the current option against them by exact string equality, so a stored
     * option only takes effect if it equals one of these resource texts.
     */
    private val dueOption = getApplication<Application>().getString(R.string.job_list_sort_due)
    private val priorityOption = getApplication<Application>().getString(R.string.job_list_sort_priority)
    private val assignedOption = getApplication<Application>().getString(R.string.job_list_sort_assigned)
    private val startOption = getApplication<Application>().getString(R.string.job_list_sort_start)
    private val nextArrivalOption = getApplication<Application>().getString(R.string.job_list_sort_next_arrival)
    private val unitZoneOption = getApplication<Application>().getString(R.string.job_list_sort_unit_zone)
    private val todayStr = getApplication<Application>().getString(R.string.job_list_sort_today_desc)
    private val tomorrowStr = getApplication<Application>().getString(R.string.job_list_sort_tomorrow_desc)
    private val overdueStr = getApplication<Application>().getString(R.string.job_list_sort_overdue_desc)
    private val noStr = getApplication<Application>().getString(R.string.no)
    private val dueStr = getApplication<Application>().getString(R.string.job_list_sort_due_desc)
    private val assignedStr = getApplication<Application>().getString(R.string.job_list_sort_assigned_desc)
    private val startStr = getApplication<Application>().getString(R.string.job_list_sort_start_desc)
    private val nextArrivalStr = getApplication<Application>().getString(R.string.job_list_sort_next_arrival)
    private val incompleteCancel = getApplication<Application>().getString(R.string.job_list_filter_incomplete_cancel)
    private val appointment = getApplication<Application>().getString(R.string.job_list_filter_appointment)
    /**
     * The position in this list is the sort rank. Empty sorts after Low, and a priority not in the
     * list gets indexOf -1, so it sorts ahead of Urgent.
     */
    private val priorityOrder = listOf("Urgent", "High", "Normal", "Low", "")

    /**
     * The starting sort comes from DataStoreUtils under "DEFAULT_SORT_OPTION". If nothing is
     * stored, the empty value is sent to sortList's grouped branch.
     */
    val sortOptionLiveData: MutableLiveData<String> =
        MutableLiveData(DataStoreUtils.readStringData("DEFAULT_SORT_OPTION"))
    /**
     * The "all" filter has no branch of its own in filterJobs, so it falls to the default, which
     * keeps every job whose isArchived is 0.
     */
    val filterOptionLiveData =
        MutableLiveData(getApplication<Application>().getString(R.string.job_list_filter_all))
    /**
     * An empty search matches every job, because contains("") is always true.
     */
    internal val searchTextLiveData = MutableLiveData("")
    /**
     * Written with postValue because sync and the acceptance check update it from IO coroutines.
     */
    private val _state = MutableLiveData<JobListState>()
    val state: LiveData<JobListState> get() = _state
    /**
     * The value is null until the repository flow first emits. getSortFilterList,
     * showIncompleteCancelInfo and showAppointmentInfo dereference it with !!, so they may only
     * run after the list has loaded.
     */
    internal val jobListLiveData = jobRepository.getJobList().asLiveData()

    /**
     * Any change to the job list, sort option, filter or search text reruns the whole filter and
     * sort. Missing values are treated as an empty list or empty strings. Without a stored sort
     * option, the job-list source falls back to the due-date sort and saves it as the default.
     */
    val sortedListLiveData: LiveData<List<BaseListItemModel>> = MediatorLiveData<List<BaseListItemModel>>().apply {
        addSource(jobListLiveData, JobListObserver(this, this@JobListViewModel))
        addSource(sortOptionLiveData, SortOptionObserver(this, this@JobListViewModel))
        addSource(filterOptionLiveData, FilterOptionObserver(this, this@JobListViewModel))
        addSource(searchTextLiveData, SearchTextObserver(this, this@JobListViewModel))
    }

    /**
     * The option checks below compare the stored value with a literal. A missing option gives
     * null, so every check is false. Example: with no DisableCreating row,
     * allowCreatingReassigning returns false, and with no JobAcceptanceApp row, acceptance is off.
     */
    fun allowJobAcceptance() = insptrRepository.getOptionByCode("JobAcceptanceApp")?.value == "1"

    fun disableUnits() = insptrRepository.getOptionByCode("DisableUnits")?.value == "1"

    fun allowCreatingReassigning() = insptrRepository.getOptionByCode("DisableCreating")?.value == "0"

    fun allowCreateIssue() = insptrRepository.getOptionByCode("DisableCreateIssue")?.value == "0"

    fun ignoreStartDateTime(): Boolean {
        return insptrRepository.getOptionByCode("StartJobBeforeCheckout")?.value == "1"
    }

    /**
     * Matches the inspector title against "housekeeper" or "cleaner", ignoring case. With no
     * stored inspector the result is false.
     */
    fun isHousekeeper(): Boolean {
        insptrRepository.getInsptr()?.let {
            if (it.title.lowercase() == "housekeeper" || it.title.lowercase() == "cleaner") {
                return true
            }
            return false
        }
        return false
    }

    /**
     * These setters assign .value, which LiveData only allows on the main thread. Each change is
     * picked up by the mediator's matching source.
     */
    fun setSortOption(sortOption: String) {
        sortOptionLiveData.value = sortOption
    }

    fun setFilterOption(filterOption: String) {
        filterOptionLiveData.value = filterOption
    }

    fun setSearchText(searchText: String) {
        searchTextLiveData.value = searchText
    }

    /**
     * Builds the header text for a date-grouped sort. A null date gives noStr followed by the
     * option name, so all undated jobs share one group. For the due sort, every negative interval
     * collapses into the single overdue header, 0 and 1 get the today and tomorrow labels, and
     * other values show a dashed date without time. The assigned and start sorts only special-case
     * 0, and next arrival special-cases 0 and 1. Any other option, including an empty one, gives
     * the option text, a space and the date.
     */
    private fun getSortDateStr(inputDate: Date?, sortOption: String): String {
        if (inputDate == null) return "$noStr $sortOption"
        val currentDate = getDateOnly(Date())!!
        val intervalDays = getIntervalDays(inputDate, currentDate)
        if (sortOption == dueOption) {
            return when {
                intervalDays < 0 -> overdueStr
                intervalDays == 0 -> "$dueStr $todayStr"
                intervalDays == 1 -> "$dueStr $tomorrowStr"
                else -> "$dueStr ${getDateStr(inputDate, getDateFormatByDash(showHours = false, showSeconds = false))}"
            }
        } else if (sortOption == assignedOption) {
            return when (intervalDays) {
                0 -> "$assignedStr $todayStr"
                else -> "$assignedStr ${getDateStr(inputDate, getDateFormatByDash(showHours = false, showSeconds = false))}"
            }
        } else if (sortOption == startOption) {
            return when (intervalDays) {
                0 -> "$startStr $todayStr"
                else -> "$startStr ${getDateStr(inputDate, getDateFormatByDash(showHours = false, showSeconds = false))}"
            }
        } else if (sortOption == nextArrivalOption) {
            return when (intervalDays) {
                0 -> "$nextArrivalStr $todayStr"
                1 -> "$nextArrivalStr $tomorrowStr"
                else -> "$nextArrivalStr ${getDateStr(inputDate, getDateFormatByDash(showHours = false, showSeconds = false))}"
            }
        } else {
            return "$sortOption ${getDateStr(inputDate, getDateFormatByDash(showHours = false, showSeconds = false))}"
        }
    }

    /**
     * Filters first, then sorts; the search text is only applied inside filterJobs. Sort options
     * on the grouped list return title rows interleaved with jobs. The address, city, zip, job id,
     * status, property name, product code and default options return jobs only, with no headers.
     */
    internal fun sortList(
        jobList: List<JobListItemModel>,
        sortOption: String,
        filterOption: String,
        searchText: String
    ): List<BaseListItemModel> {
        // Lowercased once here. filterJobs lowercases every searched field except zip, which it
        // compares as stored.
        val filterText = searchText.lowercase()
        val filteredJobList = filterJobs(filterOption, jobList, filterText)

        val sortedList = when {
            // An empty sort option also lands here. It takes the due-date grouping below, and
            // because getSortDateStr matches no option, its headers are a leading space followed
            // by the date.
            sortOption == dueOption || sortOption == assignedOption || sortOption == startOption
                    || sortOption == nextArrivalOption || sortOption == unitZoneOption
                    || sortOption == priorityOption || sortOption.isEmpty() -> {
                val resultList = mutableListOf<BaseListItemModel>()
                var dateList = mapOf<String, List<JobListItemModel>>()
                if (sortOption == assignedOption) {
                    // sortedByDescending puts null dispatch dates after all real dates, so the "no
                    // assigned" group comes last. The ascending sorts below place null dates
                    // first.
                    dateList = filteredJobList.sortedByDescending { it.dispatchedDate }
                        .groupBy { getSortDateStr(it.dispatchedDate, sortOption) }
                } else if (sortOption == startOption) {
                    dateList = filteredJobList.sortedBy { it.windowStartDate }
                        .groupBy { getSortDateStr(it.windowStartDate, sortOption) }
                } else if (sortOption == nextArrivalOption) {
                    dateList = filteredJobList.sortedBy { it.nextArrivalDate }
                        .groupBy { getSortDateStr(it.nextArrivalDate, sortOption) }
                } else if (sortOption == unitZoneOption) {
                    // The zone itself is the group key. An empty zone becomes the "no" header in
                    // the loop below.
                    dateList = filteredJobList.sortedBy { it.unitZone }
                        .groupBy { it.unitZone }
                } else if (sortOption == priorityOption) {
                    // Jobs are ordered by their rank in priorityOrder and grouped by the raw
                    // priority text. For example, "High" (index 1) comes before "Low" (index 3),
                    // and an empty priority gets the "no" header.
                    dateList = filteredJobList.sortedWith { job1, job2 ->
                        val index1 = priorityOrder.indexOf(job1.priorityStr)
                        val index2 = priorityOrder.indexOf(job2.priorityStr)
                        index1.compareTo(index2)
                    }.groupBy { it.priorityStr }
                }
                else {
                    dateList = filteredJobList.sortedBy { it.dueDateRep }
                        .groupBy { getSortDateStr(it.dueDateRep, sortOption) }
                }
                // groupBy keeps keys in the order they first appear, so the sort above only
                // decides the order of the headers. Inside each group the jobs are sorted again by
                // due date, which replaces the order the outer sort gave them.
                for ((k, v) in dateList) {
                    // An empty key comes from an empty unit zone or priority, since date keys are
                    // never empty. It is shown as noStr followed by the option name.
                    resultList.add(
                        if(k.isEmpty()) JobListTitleModel(title = "$noStr $sortOption")
                        else JobListTitleModel(title = k)
                    )
                    v.sortedWith(GroupDueDateRepComparator<JobListItemModel>()).forEach { resultList.add(it) }
                }
                // The mutable list is copied, so callers receive a list this method no longer
                // modifies.
                resultList.toList()
            }

            // Text keys compare case-insensitively; ties are ordered by due date.
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_address) ->
                filteredJobList.sortedWith(compareBy(AddressSelector, DueDateRepAfterAddressSelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_city) ->
                filteredJobList.sortedWith(compareBy(CitySelector, DueDateRepAfterCitySelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_zip) ->
                filteredJobList.sortedWith(compareBy(ZipSelector, DueDateRepAfterZipSelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_job_id) ->
                filteredJobList.sortedWith(compareBy(JobIdSelector, DueDateRepAfterJobIdSelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_status) ->
                filteredJobList.sortedWith(compareBy(StatusSelector, DueDateRepAfterStatusSelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_property_name) ->
                filteredJobList.sortedWith(compareBy(PropertyNameSelector, DueDateRepAfterPropertyNameSelector))
            sortOption == getApplication<Application>().getString(R.string.job_list_sort_product_code) ->
                filteredJobList.sortedWith(compareBy(ProductCodeSelector, DueDateRepAfterProductCodeSelector))
            // The "Sort #" option: jobs without a sort number go last.
            else -> filteredJobList.sortedWith(compareBy(SortNumSelector, DueDateRepAfterSortNumSelector))
        }

        return sortedList
    }

    /**
     * Picks a subset by filter name, then applies the search. Job status codes are matched as
     * single letters. Every branch except uploaded2 and the appointment fallback keeps only jobs
     * with isArchived 0.
     */
    private fun filterJobs(
        filterOption: String,
        jobList: List<JobListItemModel>,
        searchText: String = ""
    ): List<JobListItemModel> {
        val filteredList =
            when (filterOption) {
                // Active keeps the statuses N, A and I.
                getApplication<Application>().getString(R.string.job_list_filter_active) ->
                    jobList.filter { it.status == "N" || it.status == "A" || it.status == "I" }
                        .filter { it.isArchived == 0 }

                getApplication<Application>().getString(R.string.job_list_filter_not_start) ->
                    jobList.filter {
                        (it.status == "N" || it.status == "A" || (it.status == "I" && it.description.startsWith(
                            "[R-"
                        )))
                    }
                        .filter { it.isArchived == 0 }

                // Late and Due compare against the same getDateWithHourOfDay(0) reference. Late
                // keeps results of 0 or less and Due keeps exactly 0, so every job in Due is also
                // counted in Late.
                getApplication<Application>().getString(R.string.job_list_filter_late) ->
                    jobList.filter { compareDates(it.dueDateRep, getDateWithHourOfDay(0)) <= 0 }
                        .filter { it.isArchived == 0 }

                getApplication<Application>().getString(R.string.job_list_filter_due) ->
                    jobList.filter { compareDates(it.dueDateRep, getDateWithHourOfDay(0)) == 0 }
                        .filter { it.isArchived == 0 }

                // This uses the same comparison as Late, but against a reference 48 hours from
                // getDateWithHourOfDay's base.
                getApplication<Application>().getString(R.string.job_list_filter_due3) ->
                    jobList.filter { compareDates(it.dueDateRep, getDateWithHourOfDay(48)) <= 0 }
                        .filter { it.isArchived == 0 }

                getApplication<Application>().getString(R.string.job_list_filter_upload) ->
                    jobList.filter { it.status == "C" }.filter { it.isArchived == 0 }

                getApplication<Application>().getString(R.string.job_list_filter_need_more) ->
                    jobList.filter { it.status == "C" || it.status == "I" }
                        .filter { it.passValidation == 1 }
                        .filter { it.isArchived == 0 }

                // This is the only filter that keeps archived jobs, and only those with status C.
                getApplication<Application>().getString(R.string.job_list_filter_uploaded2) ->
                    jobList.filter { it.status == "C" }.filter { it.isArchived == 1 }

                // Matches on webStatus (X or D), not status.
                incompleteCancel ->
                    jobList.filter { it.webStatus == "X" || it.webStatus == "D" }
                        .filter { it.isArchived == 0 }

                // The product list is a pipe-delimited string. A product code matches only as a
                // whole entry between bars: with "|A1|B2|", code "B2" is kept but "B" is not. Jobs
                // whose description starts with "(Appt - " are excluded.
                appointment -> {
                    val incompleteProductCodeStr = DataStoreUtils.readStringData("UPLOAD_INCOMPLETE_PRODUCT", "")
                    if(incompleteProductCodeStr.isEmpty()) {
                        // With no stored product list, this keeps only jobs whose isArchived is
                        // -1.
                        jobList.filter { it.isArchived == -1 }
                    } else {
                        jobList.filter { it.description.startsWith("(Appt - ").not() && it.isArchived == 0 }
                            .filter { incompleteProductCodeStr.contains("|${it.productCode}|") }
                    }
                }

                else -> jobList.filter { it.isArchived == 0 }
            }

        // A job is kept if the search text appears in any of the seven fields. The default empty
        // search keeps the whole filtered list.
        return filteredList.filter {
            it.zip.contains(searchText) ||
                    it.address.lowercase().contains(searchText) ||
                    it.city.lowercase().contains(searchText) ||
                    it.state.lowercase().contains(searchText) ||
                    it.description.lowercase().contains(searchText) ||
                    it.county.lowercase().contains(searchText) ||
                    it.jobId.lowercase().contains(searchText)
        }

    }

    /**
     * Sort items use their list position as the id and the sort name as both value and label.
     * Filter items carry the filter name as the value and a label with a count, such as the active
     * name followed by "(5)" when five jobs pass the active filter. Counts run filterJobs over the
     * full loaded list with no search text, so they ignore what the user has typed.
     */
    fun getSortFilterList(option: SortFilterOption): List<SelectListItemModel> {
        val list = mutableListOf<SelectListItemModel>()
        if (option == SortFilterOption.Sort) {
            getSortList(getApplication()).forEachIndexed { index, sort ->
                list.add(SelectListItemModel(index, sort, sort, ""))
            }
        } else {
            val allStr = getApplication<Application>().getString(R.string.job_list_filter_all)
            val activeStr = getApplication<Application>().getString(R.string.job_list_filter_active)
            val notStartStr = getApplication<Application>().getString(R.string.job_list_filter_not_start)
            val lateStr = getApplication<Application>().getString(R.string.job_list_filter_late)
            val due3Str = getApplication<Application>().getString(R.string.job_list_filter_due3)
            val uploadStr = getApplication<Application>().getString(R.string.job_list_filter_upload)
            val needMoreStr = getApplication<Application>().getString(R.string.job_list_filter_need_more)
            val dueStr = getApplication<Application>().getString(R.string.job_list_filter_due)
            val uploadStr2 = getApplication<Application>().getString(R.string.job_list_filter_uploaded2)

            // The EZcare list has six filters, including plain Due. The other list has ten filters
            // and no plain Due, and adds the upload, need-more, uploaded, incomplete/cancel and
            // appointment filters.
            if(AppVariables.isEZcare) {
                listOf(
                    Pair(allStr, "$allStr (%d)"),
                    Pair(activeStr, "$activeStr (%d)"),
                    Pair(notStartStr, "$notStartStr (%d)"),
                    Pair(lateStr, "$lateStr (%d)"),
                    Pair(dueStr, "$dueStr (%d)"),
                    Pair(due3Str, "$due3Str (%d)")
                ).forEachIndexed { index, sort ->
                    val text = String.format(sort.second, filterJobs(sort.first, jobListLiveData.value!!).size)
                    list.add(SelectListItemModel(index, sort.first, text, ""))
                }
            }
            else {
                listOf(
                    Pair(allStr, "$allStr (%d)"),
                    Pair(activeStr, "$activeStr (%d)"),
                    Pair(notStartStr, "$notStartStr (%d)"),
                    Pair(lateStr, "$lateStr (%d)"),
                    Pair(due3Str, "$due3Str (%d)"),
                    Pair(uploadStr, "$uploadStr (%d)"),
                    Pair(needMoreStr, "$needMoreStr (%d)"),
                    Pair(uploadStr2, "$uploadStr2 (%d)"),
                    Pair(incompleteCancel, "$incompleteCancel (%d)"),
                    Pair(appointment, "$appointment (%d)")
                ).forEachIndexed { index, sort ->
                    val text = String.format(sort.second, filterJobs(sort.first, jobListLiveData.value!!).size)
                    list.add(SelectListItemModel(index, sort.first, text, ""))
                }
            }
        }
        return list.toList()
    }

    /**
     * Posts JobListLoading, then calls the repository on IO. AppVariables.acceptanceCount is read
     * after the call: above zero it posts JobListSuccessShowAcceptance, otherwise it posts
     * JobListSuccessNotShowAcceptance carrying the requested SyncType.
     */
    fun getJobAcceptanceCount(type: SyncType) {
        _state.postValue(JobListLoading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                syncRepository.getAcceptanceCount()
            } catch (ex: Exception) {
                XLog.e(ex.message)
                _state.postValue(JobListError(getApplication<Application>().getString(R.string.sync_failed)))
            }
            if(AppVariables.acceptanceCount > 0) {
                _state.postValue(JobListSuccessShowAcceptance)
            } else {
                _state.postValue(JobListSuccessNotShowAcceptance(type))
            }

        }
    }

    fun needUploadJobs(): Boolean {
        // The setting key is built from the UploadImmediately value, so a value of 3 would read
        // "MORE_TYPE_VALUE_3". Only "1" enables the check. The query then receives the stored
        // incomplete-product list and the saved uploadTime, and any returned job means an upload
        // is needed.
        if (DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.UploadImmediately.value)) == "1") {
            val uploadCount = jobRepository.getJobToUploadIgnorePhoto(DataStoreUtils.readStringData("UPLOAD_INCOMPLETE_PRODUCT", ""), DataStoreUtils.readDateData("uploadTime"))
            return uploadCount.isNotEmpty()
        } else return false
    }

    fun needUploadRejectJobs(): Boolean {
        val uploadCount = jobRepository.getRejectJobToUpload()
        return uploadCount.isNotEmpty()
    }

    /**
     * Both info checks reuse filterJobs with an empty search, so they agree with the counts shown
     * in the filter picker.
     */
    fun showIncompleteCancelInfo() = filterJobs(incompleteCancel, jobListLiveData.value!!).isNotEmpty()

    fun showAppointmentInfo() = filterJobs(appointment, jobListLiveData.value!!).isNotEmpty()

    /**
     * Runs on IO and removes the job record before its photo files.
     */
    fun deleteJob(inspectionId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            jobRepository.deleteJob(inspectionId)
            FileUtils.deleteJobPhotos(inspectionId)
        }
    }

    /**
     * Each SyncType maps to one repository call, and unlisted types are treated as a plain
     * success. The outcome is translated into a single state post, except for SuccessWithInfo,
     * which posts nothing, leaving the last state as JobListLoading.
     */
    fun sync(type: SyncType, inspectionId: Int = 0) {
        if (isSync) return
        _state.postValue(JobListLoading)
        viewModelScope.launch(Dispatchers.IO) {
            isSync = true
            try {
                val result = when (type) {
                    SyncType.Download -> syncRepository.download(SyncType.Download)
                    SyncType.AutoDownload -> syncRepository.download(SyncType.AutoDownload)
                    SyncType.Upload -> syncRepository.upload()
                    SyncType.UploadRejectJob -> syncRepository.uploadRejectJobs()
                    SyncType.Sync -> syncRepository.sync()
                    SyncType.RefreshData -> syncRepository.sync(true)
                    SyncType.ResetForm -> syncRepository.download(SyncType.ResetForm)
                    SyncType.UploadPhoto -> syncRepository.uploadPhotos(inspectionId, null, null, true)
                    else -> Result.Success()
                }
                when (result) {
                    is Result.Success -> {
                        // When getEctCount is above zero, the ECT variant of the success state is
                        // posted instead. In both cases an empty result message is replaced by the
                        // sync_success string.
                        if (insptrRepository.getEctCount() > 0) {
                            if (result.message.isEmpty()) {
                                _state.postValue(
                                    JobListSuccessShowECT(getApplication<Application>()
                                        .getString(R.string.sync_success))
                                )
                            } else _state.postValue(JobListSuccessShowECT(result.message))
                        } else {
                            if (result.message.isEmpty()) {
                                _state.postValue(
                                    JobListSuccess(
                                        getApplication<Application>().getString(R.string.sync_success))
                                )
                            }
                            else {
                                _state.postValue(JobListSuccess(result.message))
                            }
                        }
                    }

                    is Result.SuccessWithInfo -> {
                    }

                    is Result.Error -> _state.postValue(
                        JobListError(getApplication<Application>().getString(R.string.sync_failed)))

                    is Result.ErrorMessage -> {
                        // Only this exact message text disables automatic login. It does so both
                        // on the stored inspector record and in DataStore before the error is
                        // posted.
                        if(result.message == "Incorrect login or password") {
                            insptrRepository.getInsptr()!!.let {
                                it.autoLogin = false
                                insptrRepository.update(it)
                            }
                            DataStoreUtils.saveSyncBooleanData("autoLogin", false)
                        }
                        _state.postValue(JobListError(result.message))
                    }

                    is Result.NetworkError -> _state.postValue(
                        JobListError(getApplication<Application>().getString(
                            R.string.bad_network_view_tip)))

                    else -> {}
                }
            } catch (ex: Exception) {
                // Any exception thrown by the repository calls ends up as the generic sync_failed
                // error.
                XLog.e(ex.message)
                _state.postValue(JobListError(getApplication<Application>().getString(R.string.sync_failed)))
            }
            // This sits after the try/catch, so a thrown exception still clears the flag and later
            // syncs can start.
            isSync = false
        }
    }

    /**
     * Runs at most once per calendar day, gated by LAST_CLEAR_ARCHIVED_TIME. The cutoff passed to
     * the query is getDateWithHourOfDay(-72), because -24 * 3 = -72. For each job, the photos are
     * removed before the archived record. The timestamp is saved only after the loop finishes, so
     * an exception leaves it unsaved and the next call retries the same day.
     */
    fun removeNeedDeletedJobs() {
        viewModelScope.launch(Dispatchers.IO) {
            // delete once a day
            try {
                val lastDeleteDate = DataStoreUtils.readDateData("LAST_CLEAR_ARCHIVED_TIME")
                if (areSameDay(lastDeleteDate, Date())) return@launch
                val startDate = getDateWithHourOfDay(-24 * 3)
                val jobs = jobRepository.getNeedDeletedJobs(startDate)
                for (job in jobs) {
                    XLog.i("deleteArchivedJob")
                    FileUtils.deleteJobPhotos(job.inspectionId)
                    jobRepository.deleteArchivedJob(job.inspectionId)
                }
                DataStoreUtils.saveSyncDateData("LAST_CLEAR_ARCHIVED_TIME", Date())
            } catch (ex: Exception) {
                XLog.e(ex.message)
            }
        }
    }

    fun clearPhotoAlbum() {
        viewModelScope.launch(Dispatchers.IO) {
            // delete once a day
            try {
                // The setting holds a day count as text. Empty or "N" turns the cleanup off, and
                // any other non-numeric text makes toInt throw, which the catch logs without
                // saving the timestamp. With "30", the cutoff is 30 days before now.
                val deleteDays = AppVariables.deleteBackupPhotoAlbum
                if(deleteDays.isEmpty() || deleteDays == "N") return@launch
                val lastDeleteDate = DataStoreUtils.readDateData("LAST_CLEAR_ALBUM_TIME")
                if (areSameDay(lastDeleteDate, Date())) return@launch
                XLog.i("PhotoUtils.clearPhotoAlbumOlderThan")
                PhotoUtils.clearPhotoAlbumOlderThan(getApplication<Application>().applicationContext,
                    subtractDaysFromCurrentDate(deleteDays.toInt()).time)
                DataStoreUtils.saveSyncDateData("LAST_CLEAR_ALBUM_TIME", Date())
            } catch (ex: Exception) {
                XLog.e(ex.message)
            }
        }
    }
}

/*
 * Re-sorts jobs each time its source emits: it reads the view model's current sort, filter and
 * search options, asks the view model to sort the list with them, and publishes the result to the
 * mediator live data.
 */
package com.calnonex.ezmobile.ui.list

import android.app.Application

import androidx.lifecycle.MediatorLiveData

import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.utils.DataStoreUtils

import kotlin.jvm.internal.Lambda

internal class JobListObserver constructor(
  private val liveData: MediatorLiveData<List<BaseListItemModel>>,
  private val viewModel: JobListViewModel
) : Lambda<Unit>(1), Function1<List<JobListItemModel>?, Unit> {
  public override fun invoke(it: List<JobListItemModel>?): Unit {
    // Throws if the source emits null, so the source must not emit null.
    val jobs = it!!
    val sortOption: String = viewModel.sortOptionLiveData.value ?: ""
    val filterOption: String = viewModel.filterOptionLiveData.value ?: ""
    val searchText: String = viewModel.searchTextLiveData.value ?: ""
    // Unset options are passed as empty strings, not null.
    val sortedList = viewModel.sortList(jobs, sortOption, filterOption, searchText)
    // setValue must run on the main thread.
    liveData.setValue(sortedList)
    // Without a sort option, fall back to sorting by due date and store it as the default.
    val currentSortOption: String = viewModel.sortOptionLiveData.value ?: ""
    if (currentSortOption.isEmpty()) {
      // Taken from the application's resources, so the text follows the app's current locale.
      val dueSortOption = viewModel.getApplication<Application>().getString(R.string.job_list_sort_due)
      // The list above was already sorted with the empty option, before this default is set.
      viewModel.setSortOption(dueSortOption)
      DataStoreUtils.saveSyncStringData("DEFAULT_SORT_OPTION", dueSortOption)
    }
  }
}

/*
 * Called with a new filter option, rebuilds the mediator's list from the view model's other
 * current inputs and stores the result.
 */
package com.calnonex.ezmobile.ui.list

import androidx.lifecycle.MediatorLiveData
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel

internal class FilterOptionObserver constructor(
    private val data: MediatorLiveData<List<BaseListItemModel>>,
    private val model: JobListViewModel
) : Function1<String, Unit> {

    override fun invoke(filterOption: String) {
        // Unset inputs fall back to an empty list or an empty string before sortList runs.
        data.value = model.sortList(
            model.jobListLiveData.value ?: emptyList(),
            model.sortOptionLiveData.value ?: "",
            filterOption,
            model.searchTextLiveData.value ?: ""
        )
    }
}

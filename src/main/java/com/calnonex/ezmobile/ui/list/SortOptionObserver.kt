/*
 * Called with a new sort option, rebuilds the mediator's list from the view model's current job
 * list, filter option and search text.
 */
package com.calnonex.ezmobile.ui.list

import androidx.lifecycle.MediatorLiveData
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel

internal class SortOptionObserver constructor(
    private val data: MediatorLiveData<List<BaseListItemModel>>,
    private val model: JobListViewModel
) : Function1<String, Unit> {


    override fun invoke(sortOption: String) {
        // Unset values fall back to an empty list or an empty string.
        data.value = model.sortList(
            model.jobListLiveData.value ?: emptyList(),
            sortOption,
            model.filterOptionLiveData.value ?: "",
            model.searchTextLiveData.value ?: ""
        )
    }
}

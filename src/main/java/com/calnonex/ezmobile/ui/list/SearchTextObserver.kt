/*
 * Called with new search text, rebuilds the mediator's list from the view model's current job
 * list, sort option and filter option.
 */
package com.calnonex.ezmobile.ui.list

import androidx.lifecycle.MediatorLiveData
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel

internal class SearchTextObserver constructor(
    private val data: MediatorLiveData<List<BaseListItemModel>>,
    private val model: JobListViewModel
) : Function1<String, Unit> {

    override fun invoke(searchText: String) {
        // Null inputs become an empty list or an empty string.
        data.value = model.sortList(
            model.jobListLiveData.value ?: emptyList(),
            model.sortOptionLiveData.value ?: "",
            model.filterOptionLiveData.value ?: "",
            searchText
        )
    }
}

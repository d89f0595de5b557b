/*
 * Breaks ties of the wrapped stage comparator by ascending index.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.SelectListItemModel

import kotlin.comparisons.compareValues

internal class StageSelectionThenByComparator(private val comparator: Comparator<SelectListItemModel>) :
    Comparator<SelectListItemModel> {
    override fun compare(first: SelectListItemModel, second: SelectListItemModel): Int {
        val result = comparator.compare(first, second)
        // Example: equal counts give 0, then index 2 against 5 yields a negative value, so index 2
        // sorts first.
        return if (result != 0) result else compareValues(first.index, second.index)
    }
}

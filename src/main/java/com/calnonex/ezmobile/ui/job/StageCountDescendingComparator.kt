/*
 * Sorts stage items by count descending by swapping the compareValues arguments, so a count of 9
 * precedes 3.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.SelectListItemModel

import kotlin.comparisons.compareValues

internal class StageCountDescendingComparator : Comparator<SelectListItemModel> {
    override fun compare(first: SelectListItemModel, second: SelectListItemModel): Int {
        return compareValues(second.count, first.count)
    }
}

/*
 * Sorts job info items ascending by priorityNum, so smaller numbers come first; compareValues
 * orders null before any value.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.JobInfoItemModel

import kotlin.comparisons.compareValues

internal class JobInfoPriorityComparator : Comparator<JobInfoItemModel> {
    override fun compare(first: JobInfoItemModel, second: JobInfoItemModel): Int {
        return compareValues(first.priorityNum, second.priorityNum)
    }
}

/*
 * Orders job list items by dueDateRep in ascending natural order, holding no state; equal values
 * return 0, so a stable sort leaves them as they were.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.comparisons.compareValues

class GroupDueDateRepComparator<T> : Comparator<JobListItemModel> {
  /**
   * Ascending by dueDateRep; compareValues puts a null before any non-null value.
   */
  public override fun compare(a: JobListItemModel, b: JobListItemModel): Int =
      compareValues(a.dueDateRep, b.dueDateRep)
}

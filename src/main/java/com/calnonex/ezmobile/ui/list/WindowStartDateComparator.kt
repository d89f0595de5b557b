/*
 * Orders job list items by windowStartDate in ascending natural order and keeps no state; equal
 * values return 0, so a stable sort keeps their order.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.comparisons.compareValues

class WindowStartDateComparator<T> : Comparator<JobListItemModel> {
  /**
   * Ascending by windowStartDate; compareValues puts a null before any non-null value.
   */
  public override fun compare(a: JobListItemModel, b: JobListItemModel): Int =
      compareValues(a.windowStartDate, b.windowStartDate)
}

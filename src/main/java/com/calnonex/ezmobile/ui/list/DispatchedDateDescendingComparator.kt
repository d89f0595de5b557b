/*
 * Orders job list items newest dispatchedDate first and keeps no state; equal dates return 0, so a
 * stable sort leaves them in their prior order.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.comparisons.compareValues

class DispatchedDateDescendingComparator<T> : Comparator<JobListItemModel> {
  /**
   * Arguments are swapped, so the latest dispatchedDate comes first and nulls come last.
   */
  public override fun compare(a: JobListItemModel, b: JobListItemModel): Int =
      compareValues(b.dispatchedDate, a.dispatchedDate)
}

/*
 * Yields dueDateRep as the sort key for a job list item; items with equal values tie and keep
 * their order under a stable sort.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

internal object DueDateRepAfterCitySelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  /**
   * The key is dueDateRep as it stands, with no case folding.
   */
  public override fun invoke(it: JobListItemModel): Comparable<*>? = it.dueDateRep
}

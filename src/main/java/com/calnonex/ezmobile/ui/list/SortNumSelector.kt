package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

/**
 * sortNum 0 maps to 9999, after 1..9998; a real 9999 ties with unnumbered items.
 */
internal object SortNumSelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  // Items without a sort number go last.
  public override fun invoke(it: JobListItemModel): Int = if (it.sortNum == 0) 9999 else it.sortNum
}

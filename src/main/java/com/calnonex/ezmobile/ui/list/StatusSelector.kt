/*
 * Turns a job list item into its status as a string sort key, upper-cased with the root locale
 * whatever the device language.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

internal object StatusSelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  /**
   * Uppercasing makes status order ignore letter case.
   */
  public override fun invoke(it: JobListItemModel): Comparable<*>? = it.status.uppercase()
}

/*
 * Turns a job list item into its city as a string sort key, upper-cased with the root locale
 * whatever the device language.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

internal object CitySelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  /**
   * Uppercasing makes city order ignore letter case.
   */
  public override fun invoke(it: JobListItemModel): Comparable<*>? = it.city.uppercase()
}

/*
 * Turns a job list item into its address as a sort key; uppercase() uses the root locale, so the
 * device language does not change the order.
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

internal object AddressSelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  /**
   * Uppercasing ignores case: "apple" vs "Banana" compare as "APPLE" < "BANANA", not "Banana"
   * first.
   */
  public override fun invoke(it: JobListItemModel): Comparable<*>? = it.address.uppercase()
}

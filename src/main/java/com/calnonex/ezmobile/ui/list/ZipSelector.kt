/*
 * Maps a job list item to its upper-cased zip as a string key, compared character by character, so
 * "9" sorts after "10".
 */
package com.calnonex.ezmobile.ui.list

import com.calnonex.ezmobile.model.uimodel.JobListItemModel

import kotlin.jvm.internal.Lambda

internal object ZipSelector : Lambda<Comparable<*>?>(1), Function1<JobListItemModel, Comparable<*>?> {
  /**
   * Uppercasing makes zip order ignore letter case for letters in the code.
   */
  public override fun invoke(it: JobListItemModel): Comparable<*>? = it.zip.uppercase()
}

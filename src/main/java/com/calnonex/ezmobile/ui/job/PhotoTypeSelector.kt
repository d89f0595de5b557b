/*
 * Key selector returning a photo's type as a comparable value.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.BaseJobPhotoModel

internal object PhotoTypeSelector : (BaseJobPhotoModel) -> Comparable<*> {
    override fun invoke(it: BaseJobPhotoModel) = it.type
}

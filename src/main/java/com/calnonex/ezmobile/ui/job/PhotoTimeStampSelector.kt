/*
 * Key selector returning a photo's timestamp; the cast throws ClassCastException for any item not
 * a JobPhotoItemModel.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.uimodel.BaseJobPhotoModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel

internal object PhotoTimeStampSelector : (BaseJobPhotoModel) -> Comparable<*>? {
    override fun invoke(it: BaseJobPhotoModel) = (it as JobPhotoItemModel).timeStamp
}

/*
 * Separator row in the job photo list, marked by view type 3.
 */
package com.calnonex.ezmobile.model.uimodel

class JobPhotoSplitModel : BaseJobPhotoModel() {
    override val type: Int = 3
}

/*
 * Section heading in the job photo list, marked by view type 0.
 */
package com.calnonex.ezmobile.model.uimodel

data class JobPhotoTitleModel(
    val title: String
): BaseJobPhotoModel(){
    override val type: Int = 0
}

/*
 * Holds one photo row of a job photo list; desc, timeStamp, selected and inspectionId can change
 * after creation, and inspectionId is -1 when not given.
 */
package com.calnonex.ezmobile.model.uimodel

import java.util.Date

data class JobPhotoItemModel(
    val photoId: Long,
    val fileName: String,
    val stage: String,
    val url: String,
    var desc: String,
    var timeStamp: Date,
    val hasGPS: Boolean,
    val readOnly: Boolean,
    var selected: Boolean,
    var inspectionId: Int = -1
) : BaseJobPhotoModel() {
    /**
     * View type 4 tells photo rows apart from split (3) and title (0) rows.
     */
    override var type: Int = 4
}

/*
 * Callback that takes an inspection id, a job id and an address for a photo upload.
 */
package com.calnonex.ezmobile.ui.list

interface JobUploadPhotoClicked {
    fun onUploadPhotoClick(inspectionId: Int,jobId: String,address: String)
}

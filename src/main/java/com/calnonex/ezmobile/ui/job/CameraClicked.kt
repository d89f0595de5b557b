/*
 * Callback for a camera request on a field; isScan defaults to false.
 */
package com.calnonex.ezmobile.ui.job

interface CameraClicked {
    fun onCameraClicked(code: String, fieldDesc: String, isScan: Boolean = false)
}

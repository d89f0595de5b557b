/*
 * Callback fired on a camera click, carrying no field details.
 */
package com.calnonex.ezmobile.ui.job

interface IssueCameraClicked {
    fun onCameraClicked()
}

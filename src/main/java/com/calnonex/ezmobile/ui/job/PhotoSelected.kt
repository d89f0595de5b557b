/*
 * Callback pair that shows either the photo-item menu or the job-data menu.
 */
package com.calnonex.ezmobile.ui.job

interface PhotoSelected {
    fun showPhotoItemMenu()
    fun showJobDataMenu()
}

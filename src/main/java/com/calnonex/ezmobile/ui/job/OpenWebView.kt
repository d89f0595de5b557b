/*
 * Callback that receives a stage code to show that stage's unit photo.
 */
package com.calnonex.ezmobile.ui.job

interface OpenWebView {
    fun showUnitPhoto(stageCode: String)
}

/*
 * Job detail state carrying a message; equality compares that message.
 */
package com.calnonex.ezmobile.ui.job

data class JobDetailDocDownloaded(val message: String) : JobDetailState()

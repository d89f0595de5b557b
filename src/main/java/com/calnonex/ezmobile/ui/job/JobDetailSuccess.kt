/*
 * Success state carrying a message; data class gives value equality.
 */
package com.calnonex.ezmobile.ui.job

data class JobDetailSuccess(val message: String) : JobDetailState()

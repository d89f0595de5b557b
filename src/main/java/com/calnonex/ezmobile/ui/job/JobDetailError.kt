/*
 * State holding a message string, compared by value as data class.
 */
package com.calnonex.ezmobile.ui.job

data class JobDetailError(val message: String) : JobDetailState()

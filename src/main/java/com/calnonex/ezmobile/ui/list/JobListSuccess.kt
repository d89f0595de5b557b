/*
 * Job list success state carrying one message string, compared by value.
 */
package com.calnonex.ezmobile.ui.list

data class JobListSuccess(val message : String) : JobListState()

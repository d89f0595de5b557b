/*
 * Job list state variant that carries an error message.
 */
package com.calnonex.ezmobile.ui.list

data class JobListError(val message: String) : JobListState()

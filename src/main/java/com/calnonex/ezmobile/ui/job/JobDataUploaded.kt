/*
 * Another field-less singleton state under the sealed JobDetailState.
 */
package com.calnonex.ezmobile.ui.job

data object JobDataUploaded : JobDetailState()

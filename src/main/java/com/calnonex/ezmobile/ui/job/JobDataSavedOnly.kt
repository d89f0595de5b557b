/*
 * Job detail state without data; a single instance exists.
 */
package com.calnonex.ezmobile.ui.job

data object JobDataSavedOnly : JobDetailState()

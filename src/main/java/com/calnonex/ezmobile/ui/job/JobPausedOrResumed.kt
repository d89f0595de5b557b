/*
 * Data-free JobDetailState singleton for a job pause or resume.
 */
package com.calnonex.ezmobile.ui.job

data object JobPausedOrResumed : JobDetailState()

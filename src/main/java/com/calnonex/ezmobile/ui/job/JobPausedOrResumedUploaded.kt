/*
 * Data-free JobDetailState singleton with generated equality and toString.
 */
package com.calnonex.ezmobile.ui.job

data object JobPausedOrResumedUploaded : JobDetailState()

/*
 * JobDetailState carrying the ids of changed photos as a LongArray.
 */
package com.calnonex.ezmobile.ui.job

data class PhotoChanged(val ids: LongArray) : JobDetailState()

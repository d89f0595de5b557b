/*
 * JobDetailState carrying the ids of deleted photos as a LongArray.
 */
package com.calnonex.ezmobile.ui.job

data class PhotoDeleted(val ids: LongArray) : JobDetailState()

/*
 * JobNoteState for a successful save, carrying its message text.
 */
package com.calnonex.ezmobile.ui.note

data class JobNoteSaveSuccess(val message: String): JobNoteState()

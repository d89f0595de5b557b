/*
 * JobNoteState for a successful upload, carrying its message text.
 */
package com.calnonex.ezmobile.ui.note

data class JobNoteUploadSuccess(val message: String): JobNoteState()

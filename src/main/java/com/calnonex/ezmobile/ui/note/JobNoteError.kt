/*
 * JobNoteState variant carrying an error message; equality compares the message.
 */
package com.calnonex.ezmobile.ui.note

data class JobNoteError(val message: String): JobNoteState()

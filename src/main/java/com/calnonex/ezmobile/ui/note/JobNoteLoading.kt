/*
 * JobNoteState for loading; a data object singleton with no payload.
 */
package com.calnonex.ezmobile.ui.note

data object JobNoteLoading : JobNoteState()

/*
 * Sealed root of the job note states; its direct subclasses must share this package and module.
 */
package com.calnonex.ezmobile.ui.note

sealed class JobNoteState

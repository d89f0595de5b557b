/*
 * Receiver-style forms of two ViewUtils helpers; the EditText form also sets the line cap and
 * always passes the Done action.
 */
package com.calnonex.ezmobile.utils

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.EditText

// Extension forms kept apart from ViewUtils.kt: on the JVM they have the same signatures as the
// plain dpToPx and multilineIme.

fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

fun EditText.multilineIme(maxLines: Int) {
    this.maxLines = maxLines
    multilineIme(this, EditorInfo.IME_ACTION_DONE)
}

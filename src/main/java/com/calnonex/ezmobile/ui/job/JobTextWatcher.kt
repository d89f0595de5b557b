/*
 * Callbacks for row text edits: the change span with EditText, then the final value.
 */
package com.calnonex.ezmobile.ui.job

import android.widget.EditText

interface JobTextWatcher {
    fun onChanged(editText: EditText, position: Int, value: String, start: Int, before: Int, count: Int)
    fun afterChanged(position: Int, value: String)
}

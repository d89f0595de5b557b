/*
 * Sends info and error lines to android.util.Log under one tag; a null message is logged as null.
 */
package com.calnonex.ezmobile.utils

import android.util.Log

/**
 * The app's log: every line goes to android.util.Log under one tag.
 */
object XLog {
    private const val TAG = "EZMobile"

    fun i(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    fun e(msg: String?, tr: Throwable? = null) {
        Log.e(TAG, msg.toString(), tr)
    }
}

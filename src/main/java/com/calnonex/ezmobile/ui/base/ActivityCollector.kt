/*
 * Holds activity references in a single shared list. add is synchronized on the object, so
 * concurrent adds do not interleave the prune with the append.
 */
package com.calnonex.ezmobile.ui.base

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps weak references to the open activities; references whose activity is gone are dropped.
 */
object ActivityCollector {
    private val activities = mutableListOf<WeakReference<Activity>>()

    @Synchronized
    fun add(ref: WeakReference<Activity>) {
        // A cleared reference yields null, and null != false, so it is removed too; for example
        // live A, destroyed B and cleared C, then add(D), leaves A, D.
        activities.removeAll { it.get()?.isDestroyed != false }
        activities.add(ref)
    }
}

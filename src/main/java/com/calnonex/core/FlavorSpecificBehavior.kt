/*
 * Declares a single hook for checking app updates, optionally forced.
 */
package com.calnonex.core

import android.content.Context

interface FlavorSpecificBehavior {
    fun checkForUpdates(context: Context, forced: Boolean)
}

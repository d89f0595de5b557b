package com.calnonex.ezmobile.ui.common

/**
 * Declares a single callback, syncWithCloud, taking no arguments and returning nothing.
 */
interface PerformAction {
    fun syncWithCloud()
}

/*
 * Builds a readable device name from the build's manufacturer and model.
 */
package com.calnonex.ezmobile.utils

import android.os.Build

object DeviceUtils {
    /**
     * Manufacturer and model, e.g. "Google Pixel 7"; the manufacturer is not repeated when the
     * model already starts with it.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty().replaceFirstChar { it.uppercase() }
        val model = Build.MODEL.orEmpty()
        // For example, "samsung" and "SM-G991B" give "Samsung SM-G991B". An empty manufacturer
        // matches any model, so the model alone is returned.
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}

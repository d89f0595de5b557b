/*
 * On each tick, formats the chronometer as hours, minutes and seconds since its base.
 */
package com.calnonex.ezmobile.utils

import android.os.SystemClock
import android.widget.Chronometer
import java.util.Locale

/**
 * Shows the time since the chronometer's base as HH:mm:ss.
 */
class EZChronometerTickListener : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer) {
        // For example, 3725 seconds shows 01:02:05. Hours are not capped at 99, and Locale.US
        // keeps Western digits.
        val seconds = (SystemClock.elapsedRealtime() - chronometer.base) / 1000
        chronometer.text = String.format(
            Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
        )
    }
}

/*
 * Boots the app against a local sync server, follows each screen it opens until none is left, and
 * saves a PNG of the last one. The loop takes started intents from the top activity and builds the
 * activity each one names with setup. It lets posted work run before asking again.
 */
package com.calnonex.ezmobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import syncserver.SyncServer
import java.io.File

/**
 * The start command (see README): starts the stand-in sync server, points the app at it through
 * its own settings (sync URL and update descriptor), starts the app from MainActivity under Robolectric, follows the activities it
 * opens and writes a PNG of the screen on top (-Dezmobile.screenshot, default target/screen.png).
 * Not part of the test run: surefire's default patterns don't match it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = SyncServer.start(0, "stubs/server-data")
        AppVariables.setSyncURL("http://127.0.0.1:${server.port()}/")
        AppVariables.setUpdateURL("http://127.0.0.1:${server.port()}/downloads/android/update.json")
        var top: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        while (true) {
            val next = shadowOf(top).nextStartedActivity ?: break
            if (next.component == null) continue // e.g. a permission request
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            top = Robolectric.buildActivity(cls, next).setup().get()
            // Idling runs what the new activity posted, so a screen opened from posted work is
            // found in the next round.
            ShadowLooper.idleMainLooper()
        }
        val view = top.window.decorView
        // The decor view's size follows the qualifiers: at xhdpi one dp is two pixels, so 411 dp
        // is 822 px wide.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("ezmobile.screenshot") ?: "target/screen.png").absoluteFile
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
        println("Activity on screen: ${top.javaClass.name}; screenshot: $file")
    }
}

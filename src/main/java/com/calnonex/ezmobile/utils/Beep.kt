/*
 * Plays a raw sound resource on each play() call. Every call gets its own MediaPlayer, so quick
 * repeated calls overlap instead of restarting one another.
 */
package com.calnonex.ezmobile.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/**
 * Plays a short raw sound once; the player is released when it ends.
 */
class Beep(private val context: Context, @RawRes private val res: Int) {
    fun play() {
        // create returns null when the sound cannot be prepared; then nothing plays.
        val player = MediaPlayer.create(context, res) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}

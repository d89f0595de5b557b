/*
 * Draws a drawable so that its middle lines up with the middle of the text's ascent-to-descent
 * band.
 */
package com.calnonex.ezmobile.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text line instead of sitting on the baseline.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline and ascent is negative. For example, y 100, ascent -40, descent 10 and
        // height 30 give 100 - 15 - 15 = 70 as the image top.
        val transY = y + (fm.ascent + fm.descent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

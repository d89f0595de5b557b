/*
 * Stands in for budiyev code-scanner's CodeScannerView: written from the app's calls (fragment_scanner
 * layout, FragmentScannerBinding), not from the library. The camera device is a stand-in: there is no
 * camera preview; the view draws the viewfinder frame, and deliverFrame() is where camera frames
 * come in (a run or test hands it a Bitmap); they go to the CodeScanner bound to this view.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

class CodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var scanner: CodeScanner? = null

    /**
     * The frame's colour, width and size are fixed here, and attrs are never read; the library's
     * view takes them from its layout attributes.
     */
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    init {
        setBackgroundColor(Color.BLACK)
        setWillNotDraw(false)
    }

    /** Camera stand-in: hands one frame to the bound scanner; true when a code was decoded from it. */
    fun deliverFrame(frame: Bitmap): Boolean = scanner?.decodeFrame(frame) ?: false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = min(width, height) * 0.7f
        val l = (width - side) / 2
        val t = (height - side) / 2
        canvas.drawRect(l, t, l + side, t + side, framePaint)
    }
}

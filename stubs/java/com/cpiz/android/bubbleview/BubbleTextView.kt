/*
 * Stands in for cpiz BubbleView's BubbleTextView (com.cpiz.android.bubbleview): written from the
 * app's calls (the job note item layouts and JobNoteAdapter, which sets its text), not from the
 * library. A TextView drawn as a speech bubble: a rounded rectangle with a small arrow near the top
 * on the side the bubble sits on in its parent (left unless it is closer to the parent's right
 * edge). The fill is the colour of a plain colour background set on the view (light grey without
 * one).
 */
package com.cpiz.android.bubbleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The arrow side, its size, the corner radius and the fill are fixed or worked out here, and attrs
 * are never read; the library's view takes them from its own layout attributes.
 */
open class BubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val arrowWidth = 8 * density
    private val arrowHeight = 12 * density
    private val arrowTop = 10 * density
    private val radius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private var arrowOnRight = false

    init {
        paint.color = (background as? ColorDrawable)?.color ?: 0xFFE0E0E0.toInt()
        background = null
        // The arrow's width is kept as padding on the arrow's side, so the text stays inside the body.
        setPadding(paddingLeft + arrowWidth.toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val parent = parent as? View ?: return
        val onRight = parent.width - parent.paddingRight - right < left - parent.paddingLeft
        if (onRight != arrowOnRight) {
            arrowOnRight = onRight
            val a = arrowWidth.toInt()
            // Moving the padding across keeps the measured size, so this settles after one more pass.
            if (onRight) setPadding(paddingLeft - a, paddingTop, paddingRight + a, paddingBottom)
            else setPadding(paddingLeft + a, paddingTop, paddingRight - a, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val body = if (arrowOnRight) RectF(0f, 0f, w - arrowWidth, h) else RectF(arrowWidth, 0f, w, h)
        path.reset()
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        val top = minOf(arrowTop, (h - arrowHeight).coerceAtLeast(0f))
        if (arrowOnRight) {
            path.moveTo(body.right, top)
            path.lineTo(w, top + arrowHeight / 2)
            path.lineTo(body.right, top + arrowHeight)
        } else {
            path.moveTo(body.left, top)
            path.lineTo(0f, top + arrowHeight / 2)
            path.lineTo(body.left, top + arrowHeight)
        }
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}

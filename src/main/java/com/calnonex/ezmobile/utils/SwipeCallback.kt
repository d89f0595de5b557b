/*
 * Lets job rows be swiped right to ask for deletion. ItemTouchHelper calls the overrides:
 * getMovementFlags allows the swipe only for JobListItemModel rows, onChildDraw records the moving
 * view and its offset, and onSwiped hands the position to actions. onDraw is not an
 * ItemTouchHelper override; it paints behind the recorded view. resetSwipeState rebinds the swiped
 * row and forgets it.
 */
package com.calnonex.ezmobile.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.ui.list.JobListAdapter

/**
 * Receives the adapter position of the row that was swiped right.
 */
interface SwipeCallbackActions {
    fun onRightClicked(position: Int)
}

/**
 * Job rows swipe to the right over a red delete area; a completed swipe calls onRightClicked with
 * the row's position, and resetSwipeState brings the row back.
 */
class SwipeCallback(
    private val actions: SwipeCallbackActions,
    private val adapter: JobListAdapter
) : ItemTouchHelper.Callback() {
    /**
     * Holds NO_POSITION whenever no swiped row is waiting for resetSwipeState.
     */
    private var swipedPosition = RecyclerView.NO_POSITION
    private var swipingView: View? = null
    private var swipeDx = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val isJob = adapter.getItemAtPosition(viewHolder.bindingAdapterPosition) is JobListItemModel
        // No drag directions are allowed. Rows that are not jobs get 0 swipe flags, so they cannot
        // be swiped.
        return makeMovementFlags(0, if (isJob) ItemTouchHelper.RIGHT else 0)
    }

    /**
     * Drag flags are always 0, so no move ever reaches this method.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipedPosition = viewHolder.bindingAdapterPosition
        actions.onRightClicked(swipedPosition)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Only swipe offsets are recorded; the offset is later used by onDraw.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            swipingView = viewHolder.itemView
            swipeDx = dX
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Compares the exact view, so clearing one row does not drop a newer swipe on another row.
        if (swipingView === viewHolder.itemView) swipingView = null
    }

    /**
     * Paints the delete area in the space the swiped row has uncovered.
     */
    fun onDraw(c: Canvas) {
        val view = swipingView ?: return
        // Rows move only to the right, so a zero or negative offset has nothing to paint.
        if (swipeDx <= 0f) return
        val right = view.left + swipeDx
        paint.color = ContextCompat.getColor(view.context, R.color.red)
        c.drawRect(view.left.toFloat(), view.top.toFloat(), right, view.bottom.toFloat(), paint)
        paint.color = ContextCompat.getColor(view.context, R.color.white)
        // The text is 16sp, scaled by the user's font size, and the padding below is 16dp.
        paint.textSize = 16 * view.resources.displayMetrics.scaledDensity
        val label = view.context.getString(R.string.menu_info_delete)
        val padding = 16 * view.resources.displayMetrics.density
        // Centres the text vertically. For example, top 0, bottom 100, ascent -30 and descent 8
        // give 50 + 11 = 61.
        val baseline = (view.top + view.bottom) / 2f - (paint.descent() + paint.ascent()) / 2
        c.save()
        // Clips to the uncovered area, so the label is cut off while that area is narrower than
        // the label.
        c.clipRect(view.left.toFloat(), view.top.toFloat(), right, view.bottom.toFloat())
        c.drawText(label, view.left + padding, baseline, paint)
        c.restore()
    }

    /**
     * Puts a swiped row back in place.
     */
    fun resetSwipeState() {
        // notifyItemChanged rebinds the row, which is what brings the swiped row back into place.
        if (swipedPosition != RecyclerView.NO_POSITION) adapter.notifyItemChanged(swipedPosition)
        swipedPosition = RecyclerView.NO_POSITION
        swipingView = null
    }
}

package com.calnonex.ezmobile.ui.job

import androidx.recyclerview.widget.GridLayoutManager

/**
 * If the grid has fewer than three spans, a view type 3 item asks for more spans than exist and
 * GridLayoutManager rejects it.
 */
class PhotoSpanSizeLookup(private val photoAdapter: JobPhotoAdapter): GridLayoutManager.SpanSizeLookup() {

    // View type 3 spans three columns, every other item one.
    override fun getSpanSize(position: Int): Int {
        return when (photoAdapter.getItemViewType(position)) {
            3 -> 3
            else -> 1
        }
    }

}

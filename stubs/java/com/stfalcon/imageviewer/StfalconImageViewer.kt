/*
 * Stands in for stfalcon StfalconImageViewer (com.stfalcon.imageviewer): written from the app's calls
 * (JobPhotoAdapter), not from the library. Builder(context, images, loader).show() opens a full
 * screen dialog with one page per image (swipe between them); the loader fills each page's
 * ImageView. Back or a tap on the image closes it.
 */
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class StfalconImageViewer<T> private constructor(private val dialog: Dialog) {

    fun dismiss() = dialog.dismiss()

    class Builder<T>(
        private val context: Context,
        private val images: List<T>,
        private val imageLoader: (ImageView, T) -> Unit
    ) {
        fun show(): StfalconImageViewer<T> {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val pager = ViewPager2(context)
            pager.setBackgroundColor(Color.BLACK)
            pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // Each page in this stub is a plain ImageView, so it cannot be pinch-zoomed or
                    // swiped away. The library's viewer supports both zooming and
                    // swipe-to-dismiss.
                    val view = ImageView(parent.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    view.scaleType = ImageView.ScaleType.FIT_CENTER
                    view.setOnClickListener { dialog.dismiss() }
                    return object : RecyclerView.ViewHolder(view) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    imageLoader(holder.itemView as ImageView, images[position])
                }

                override fun getItemCount(): Int = images.size
            }
            dialog.setContentView(pager)
            dialog.show()
            return StfalconImageViewer(dialog)
        }
    }
}

/*
 * Shows a list of MoreDetailModel rows, each with a title and an optional icon. For the
 * DefaultSort and DeleteAlbumBackups types, the icon acts as a check mark on the row that matches
 * a value read from DataStoreUtils at bind time. Tapping a row reports it to clickListener.
 * updateData replaces the list and rebinds every row, so a newly saved choice shows up.
 */
package com.calnonex.ezmobile.ui.more

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterMoreDetailsItemBinding
import com.calnonex.ezmobile.model.uimodel.MoreDetailModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.dpToPx

class MoreDetailsAdapter(
    private val mContext: Context,
    private val type: MoreType,
    private var items: List<MoreDetailModel>,
    private val clickListener: MoreDetailItemClicked
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            AdapterMoreDetailsItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Every holder comes from onCreateViewHolder, so both casts match the inflated item
        // binding.
        with((holder as BindingViewHolder<*>).binding as AdapterMoreDetailsItemBinding) {
            // An icon of -1 means no icon. INVISIBLE alone would still reserve space, so the width
            // is also set to 0 and the title moves to the start.
            if (item.icon == -1) {
                moreDetailsIcon.visibility = View.INVISIBLE
                val layoutParams = moreDetailsIcon.layoutParams
                layoutParams.width = 0
                moreDetailsIcon.layoutParams = layoutParams
            } else {
                moreDetailsIcon.visibility = View.VISIBLE
                // With a colour, the icon becomes a tinted background and the image is cleared, so
                // only the tinted shape shows.
                if (item.color != -1) {
                    moreDetailsIcon.setImageResource(0)
                    moreDetailsIcon.background = mContext.getDrawable(item.icon)
                    moreDetailsIcon.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            mContext,
                            item.color
                        )
                    )
                } else {
                    moreDetailsIcon.setImageResource(item.icon)
                }
                // Resets the width to 30dp because a recycled view may still have the zero width
                // from the -1 branch.
                val size = dpToPx(30, mContext)
                val layoutParams = moreDetailsIcon!!.layoutParams
                layoutParams.width = size
                moreDetailsIcon!!.layoutParams = layoutParams

                if (type == MoreType.DefaultSort) {
                    // With nothing saved yet, the due-date sort title counts as the default, so
                    // that row shows as checked. Rows here are matched by title.
                    var defaultSort = DataStoreUtils.readStringData("DEFAULT_SORT_OPTION")
                    if (defaultSort.isEmpty()) {
                        defaultSort = mContext.getString(R.string.job_list_sort_due)
                    }
                    if (item.title == defaultSort) {
                        moreDetailsIcon.visibility = View.VISIBLE
                        moreDetailsIcon.setColorFilter(mContext.getColor(R.color.blue))
                    } else {
                        moreDetailsIcon.visibility = View.INVISIBLE
                    }

                    moreDetailsItem.setOnClickListener {
                        clickListener.onMoreDetailItemClicked(item.code, item.title)
                    }
                } else if(type == MoreType.DeleteAlbumBackups) {
                    // This type matches rows by code instead, and falls back to "N" when nothing
                    // is saved.
                    var defaultSort = DataStoreUtils.readStringData("DELETE_BACKUP_PHOTO")
                    if (defaultSort.isEmpty()) {
                        defaultSort = "N"
                    }
                    if (item.code == defaultSort) {
                        moreDetailsIcon.visibility = View.VISIBLE
                        moreDetailsIcon.setColorFilter(mContext.getColor(R.color.blue))
                    } else {
                        moreDetailsIcon.visibility = View.INVISIBLE
                    }

                    moreDetailsItem.setOnClickListener {
                        // Passes the code as both arguments, unlike DefaultSort, which passes the
                        // title.
                        clickListener.onMoreDetailItemClicked(item.code, item.code)
                    }
                }
            }

            moreDetailsTitle.text = item.title
        }
    }

    fun updateData(data: List<MoreDetailModel>) {
        items = data
        // Rebinds all rows. The checked state is read only during binding, so this call is what
        // refreshes it.
        notifyDataSetChanged()
    }

    /**
     * Holds any ViewBinding so onBindViewHolder can reach the item's views.
     */
    class BindingViewHolder<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

}

/*
 * Renders a mixed list of section titles and settings rows, choosing each row's layout from the
 * model's type field. Title rows show text only. Other rows take their icon, text colour and
 * trailing image from the item's icon and action, and switch rows show on or off from a "1"/"0"
 * value. Tapping a row flips a switch value on the model itself and passes the row's moreType and
 * new value to the MoreItemClicked listener. Rows that require validation ignore taps while the
 * stored ByPassValidation flag is "0", and updateData swaps in a new list and redraws everything.
 */
package com.calnonex.ezmobile.ui.more

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterJoblistTitleBinding
import com.calnonex.ezmobile.databinding.AdapterMoreItemBinding
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.MoreAction
import com.calnonex.ezmobile.model.uimodel.MoreItemModel
import com.calnonex.ezmobile.model.uimodel.MoreTitleModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils

class MoreAdapter(
    private val mContext: Context,
    private var items: List<out BaseListItemModel>,
    private val itemClickedListener: MoreItemClicked
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder keeps its binding so that binding code can reach the views directly; the generic
     * type is erased, so the casts in onBindViewHolder are unchecked.
     */
    class MoreAdapterTitle<V: ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
    class MoreAdapterItem<V: ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is a section title, anything else is a regular item
        return if (viewType == 0) {
            val binding = AdapterJoblistTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreAdapterTitle(binding)
        } else {
            val binding = AdapterMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MoreAdapterItem(binding)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The model's type doubles as the view type, so creation and binding both treat 0 as a
        // title and any other number as an item.
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val item = items[position] as MoreTitleModel
            val binding = (holder as MoreAdapterTitle<AdapterJoblistTitleBinding>).binding
            binding.jobListTitle.text = item.title
        } else {
            val item = items[position] as MoreItemModel
            val binding = (holder as MoreAdapterItem<AdapterMoreItemBinding>).binding
            binding.moreTitle.text = item.title

            // An icon of -1 marks a text-only row, shown centred in orange; the hidden icon still
            // takes up its space.
            if (item.icon == -1) {
                binding.moreIcon.visibility = View.INVISIBLE
                binding.moreTitle.gravity = Gravity.CENTER_HORIZONTAL
                binding.moreTitle.setTextColor(mContext.getColor(R.color.orange))
            } else {
                // Each property set in the text-only branch is set back here, because a recycled
                // holder keeps whatever the previous row set.
                binding.moreIcon.visibility = View.VISIBLE
                binding.moreIcon.setImageResource(item.icon)
                binding.moreTitle.gravity = Gravity.NO_GRAVITY
                binding.moreTitle.setTextColor(mContext.getColor(R.color.black))
            }

            when(item.action) {
                MoreAction.OnClick -> {
                    binding.moreAction.visibility = View.INVISIBLE
                }
                MoreAction.OnDetail -> {
                    binding.moreAction.visibility = View.VISIBLE
                    binding.moreAction.setImageResource(R.drawable.ic_arrow_more)
                }
                MoreAction.OnSwitch -> {
                    binding.moreAction.visibility = View.VISIBLE
                    // Any value other than "1" shows the switch as off.
                    if (item.value == "1") {
                        binding.moreAction.setImageResource(R.drawable.ic_switch_on)
                    } else {
                        binding.moreAction.setImageResource(R.drawable.ic_switch_off)
                    }

                    if (item.moreType == MoreType.RequireValidation) {
                        // The switch is disabled and tinted grey only when the stored flag is
                        // exactly "0".
                        if (DataStoreUtils.readStringData("ByPassValidation", "") == "0") {
                            binding.moreAction.isEnabled = false
                            binding.moreAction.imageTintList = mContext.getColorStateList(R.color.gray)
                        }
                    } else {
                        binding.moreAction.isEnabled = true
                        binding.moreAction.imageTintList = null
                    }
                }
                else -> {}
            }

            // The flag is read again at tap time, so a change made after binding applies without
            // rebinding.
            binding.root.setOnClickListener {
                // Switch item require validation
                if (item.moreType == MoreType.RequireValidation) {
                    if (DataStoreUtils.readStringData("ByPassValidation", "") == "0") {
                        return@setOnClickListener
                    }
                }

                if (item.action == MoreAction.OnSwitch) {
                    if (item.value == "1") {
                        // The model is changed in place and this handler does not rebind the row,
                        // so the switch image changes only after the adapter redraws it.
                        item.value = "0"
                    } else {
                        item.value = "1"
                    }
                }

                // Rows that are not switches pass their value along unchanged.
                itemClickedListener.onItemClick(item.moreType, item.value)
            }
        }
    }

    fun updateData(data: List<BaseListItemModel>) {
        this.items = data
        // Every row is redrawn, because no difference between the old and new lists is worked out.
        notifyDataSetChanged()
    }
}

/*
 * Shows SelectListItemModel rows either as checkbox items or as section titles, depending on each
 * model's type value. In SelectRecipient mode, tapping an item toggles its checkbox and adds or
 * removes its code in selectList, and onBindViewHolder reads that list to redraw the checks. In
 * every other mode the checkbox is hidden and each tap goes to SelectListClicked. updateData swaps
 * the rows and redraws them all.
 */
package com.calnonex.ezmobile.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterSelectlistItemBinding
import com.calnonex.ezmobile.databinding.AdapterSelectlistTitleBinding
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType

class SelectListAdapter(
    private val mContext: Context,
    private var items: List<SelectListItemModel>,
    private val selectListClicked: SelectListClicked,
    private val selectType: SelectListType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A view type equal to this value is drawn as a checkbox item; any other type value from the
     * model is drawn as a title.
     */
    private val ITEM = 1
    /**
     * Holds the codes of the checked rows, in SelectRecipient mode only; binding reads it because
     * recycled views would otherwise keep another row's check.
     */
    var selectList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM) {
            SelectListAdapterItem(
                AdapterSelectlistItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            SelectListAdapterTitle(
                AdapterSelectlistTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val field = items[position]
        if (getItemViewType(position) == ITEM) {
            // These casts hold because onCreateViewHolder built this holder from the same view
            // type.
            val binding = (holder as SelectListAdapterItem<*>).binding as AdapterSelectlistItemBinding
            binding.selectListItemName.text = field.title
            if (field.count.isNotEmpty()) {
                binding.selectListItemSubName.visibility = View.VISIBLE
                binding.selectListItemSubName.text = field.count
            } else {
                binding.selectListItemSubName.visibility = View.GONE
            }
            if (selectType == SelectListType.SelectRecipient) {
                binding.root.setBackgroundResource(R.color.white)
                binding.selectListItemLine.setBackgroundResource(R.color.gray)
                binding.selectListItemCheckBox.buttonTintList = mContext.getColorStateList(R.color.blue)
                // The check state is set on every bind, never left as it was, so a recycled view
                // shows this row's state.
                if (selectList.contains(field.code)) {
                    binding.selectListItemCheckBox.isChecked = true
                } else {
                    binding.selectListItemCheckBox.isChecked = false
                }
            } else {
                // Striping counts title rows as well, so position 3 is gray even if position 2 was
                // a title.
                if (position % 2 == 0) {
                    binding.root.setBackgroundResource(R.color.white)
                } else {
                    binding.root.setBackgroundResource(R.color.gray)
                }
                // Converts 10dp to pixels and rounds; at density 2.0 this is 20.5, so 20 px.
                // INVISIBLE, unlike GONE, keeps that narrow space in the layout.
                val sideMargin = (10 * mContext.resources.displayMetrics.density + 0.5f).toInt()
                val lp = RelativeLayout.LayoutParams(sideMargin, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                binding.selectListItemCheckBox.layoutParams = lp
                binding.selectListItemCheckBox.visibility = View.INVISIBLE
            }
            binding.selectListItem.setOnClickListener {
                itemSelected(binding, field)
            }
            // A CheckBox toggles itself before its click listener runs; in recipient mode this
            // flip and the one in itemSelected together leave one net toggle, which itemSelected
            // then records.
            binding.selectListItemCheckBox.setOnClickListener {
                if (selectType == SelectListType.SelectRecipient) {
                    binding.selectListItemCheckBox.isChecked = !binding.selectListItemCheckBox.isChecked
                }
                itemSelected(binding, field)
            }
        } else {
            val binding = (holder as SelectListAdapterTitle<*>).binding as AdapterSelectlistTitleBinding
            if (selectType == SelectListType.SelectRecipient) {
                // Recipient titles come from the group code rather than field.title.
                binding.selectListTitle.text = when (field.code) {
                    "IN" -> "Field Staff"
                    "ID" -> "Dispatcher"
                    "IA" -> "Admin"
                    "RE" -> "Home Owner"
                    else -> "Third-party User"
                }
            } else {
                binding.selectListTitle.text = field.title
            }
        }
    }

    /**
     * In recipient mode, toggles the row and updates selectList; in other modes, reports the tap
     * to the listener instead.
     */
    private fun itemSelected(binding: AdapterSelectlistItemBinding, field:  SelectListItemModel) {
        if (selectType == SelectListType.SelectRecipient) {
            binding.selectListItemCheckBox.isChecked = !binding.selectListItemCheckBox.isChecked

            // Picking or leaving one of the "all" entries ("0", "-2") resets the selection
            var needUpdate = false
            // For example, if selectList holds "0" and code "5" is tapped, the list is cleared and
            // only "5" stays selected.
            if (field.code == "0"
                || field.code == "-2"
                || selectList.contains("0")
                || selectList.contains("-2")) {
                needUpdate = true
                selectList.clear()
            }

            if (binding.selectListItemCheckBox.isChecked) {
                selectList.add(field.code)
            } else {
                selectList.remove(field.code)
            }
            // A full redraw is needed only after a clear, so other rows drop their checks; a plain
            // toggle changes only this row's view.
            if (needUpdate) {
                notifyDataSetChanged()
            }
        } else {
            selectListClicked.onItemClick(field.index, field.code, field.title)
        }
    }

    class SelectListAdapterItem<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    class SelectListAdapterTitle<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<SelectListItemModel>) {
        /**
         * selectList is not reset, so codes checked before stay checked if they appear in the new
         * data.
         */
        items = data
        notifyDataSetChanged()
    }
}

/*
 * Shows sort or filter choices as underlined text rows. When a row is tapped, it reports that
 * row's index, its code and the current mode to the callback. updateData swaps the list and the
 * mode together and redraws every row, so it must run before any row can be tapped.
 */
package com.calnonex.ezmobile.ui.list

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.databinding.AdapterJoblistSortFilterItemBinding
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel

class SortFilterAdapter(
    private var items: List<SelectListItemModel>,
    private val sortFilterClicked: SortFilterClicked
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateData sets this. A tap before that call throws, because this lateinit property is
     * still unset.
     */
    private lateinit var selectType: SortFilterOption

    class SortFilterAdapterItem<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SortFilterAdapterItem(
            AdapterJoblistSortFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataModel = items[position]
        // The cast holds because onCreateViewHolder creates only this holder type.
        val binding =
            (holder as SortFilterAdapterItem<AdapterJoblistSortFilterItemBinding>).binding
        binding.sortFilterItemName.text = dataModel.title
        // The OR adds underlining and keeps the paint flags already set.
        binding.sortFilterItemName.paintFlags =
            binding.sortFilterItemName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.sortFilterItemName.setOnClickListener {
            // selectType is read when the tap happens, so each row reports the mode from the most
            // recent updateData call.
            sortFilterClicked.onItemClick(
                dataModel.index,
                dataModel.code,
                selectType
            )
        }
    }

    fun updateData(data: List<SelectListItemModel>, type: SortFilterOption) {
        items = data
        selectType = type
        notifyDataSetChanged()
    }
}

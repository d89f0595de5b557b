/*
 * Shows job notes in a RecyclerView using two row layouts chosen by who sent each note.
 * getItemViewType returns the item's MessageSender value. onCreateViewHolder inflates the
 * right-hand layout when that value equals SENT_BY_ME's value, and the left-hand layout otherwise.
 * onBindViewHolder repeats the same test to cast the holder, then fills in a header line and the
 * message text. updateData swaps in a whole new list and redraws every row.
 */
package com.calnonex.ezmobile.ui.note

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calnonex.ezmobile.databinding.AdapterJobnoteItemLeftBinding
import com.calnonex.ezmobile.databinding.AdapterJobnoteItemRightBinding
import com.calnonex.ezmobile.model.uimodel.JobNoteItemModel
import com.calnonex.ezmobile.model.uimodel.MessageSender
import com.calnonex.ezmobile.utils.getDateTimeForNote

/**
 * items is replaced only through updateData, and every read assumes position is within its bounds.
 */
class JobNoteAdapter(
    private var items : List<JobNoteItemModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class JobNoteAdapterItemRight<V: ViewBinding>(val binding: V):
        RecyclerView.ViewHolder(binding.root)

    class JobNoteAdapterItemLeft<V: ViewBinding>(val binding: V):
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any viewType other than SENT_BY_ME's value falls through to the left layout, including
         * values that are not recognised.
         */
        val view = if (viewType == MessageSender.SENT_BY_ME.value) {
            val binding = AdapterJobnoteItemRightBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            JobNoteAdapterItemRight(binding)
        } else {
            val binding = AdapterJobnoteItemLeftBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            JobNoteAdapterItemLeft(binding)
        }
        return view
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return item.messageType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position)
        // This is the same test onCreateViewHolder used, so the cast below matches the holder
        // created for this view type.
        if (getItemViewType(position) == MessageSender.SENT_BY_ME.value) {
            val rightHolder = holder as JobNoteAdapterItemRight<AdapterJobnoteItemRightBinding>
            val binding = rightHolder.binding
            // Headers for notes sent by me leave out the writer; a non-empty ccNames adds " to "
            // followed by the names after the timestamp.
            if (item.ccNames.length > 0) {
                binding.noteSender.setText(item.timestamp.getDateTimeForNote() + " to " + item.ccNames)
            } else {
                binding.noteSender.setText(item.timestamp.getDateTimeForNote())
            }
            binding.noteMessage.setText(item.log)
        } else {
            val rightHolder = holder as JobNoteAdapterItemLeft<AdapterJobnoteItemLeftBinding>
            val binding = rightHolder.binding
            if (item.ccNames.length > 0) {
                // Headers for other people's notes put the writer after the timestamp, separated
                // by a space, before any " to " ccNames suffix.
                binding.noteSender.setText(item.timestamp.getDateTimeForNote() + " " + item.writer + " to " + item.ccNames)
            } else {
                binding.noteSender.setText(item.timestamp.getDateTimeForNote() + " " + item.writer)
            }
            binding.noteMessage.setText(item.log)
        }
    }

    fun updateData(data: List<JobNoteItemModel>) {
        this.items = data

        // A whole-list notification rebinds every row, because no per-item diff is computed.
        notifyDataSetChanged()
    }
}

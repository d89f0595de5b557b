package com.calnonex.ezmobile.ui.note

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.databinding.AdapterMessagelistItemBinding
import com.calnonex.ezmobile.model.uimodel.MessageItemModel
import com.calnonex.ezmobile.utils.getDateTimeForNote

class MessageListAdapter(
    private val mContext: Context,
    private var items: List<MessageItemModel>,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MessageListAdapterItem<V: ViewBinding> (
        val binding: V
    ): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterMessagelistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageListAdapterItem(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever creates this binding type.
        val binding = (holder as MessageListAdapterItem<*>).binding as AdapterMessagelistItemBinding
        //here we declare that for topic, the title of the item should be topic name but not the job id
        val title = if(item.jobId.isEmpty()){ item.description }else "" + item.description + " (" + item.jobId +")"
        // Example: description "Roof", jobId "J12" gives "Roof (J12)"; an empty jobId gives just
        // "Roof".
        binding.messageTitle.text = title

        //here is the log description
        binding.messageDesc.text = item.log

        //here is the last comment who and when
        val writer = if(item.writer.trim() == "By") item.timeStamp.getDateTimeForNote() else item.writer.trim() + " " + item.timeStamp.getDateTimeForNote()
        // A writer of just "By" (after trimming) has no name, so only the formatted timestamp is
        // shown.
        binding.messageBy.text = writer

        binding.messageListItem.setOnClickListener {
            //if the topic id = 0, we should use the inspection id to generate a note activity
            //but if it is a topic, we should use the topic id to generate the activity
            if(item.topicId == 0L){
                JobNoteActivity.actionStart(mContext, item.inspectionId)
            }else JobNoteActivity.actionStart(mContext, 0, item.topicId)

        }
    }

    fun updateData(data: List<MessageItemModel>){
        items = data
        // Replaces the list reference and redraws every row; there is no per-item diffing.
        notifyDataSetChanged()
    }
}

/*
 * Shows a list of services, and each row binds a title and an instruction into one layout. The
 * list is fixed at construction and has no update method, so showing different data needs a new
 * adapter instance.
 */
package com.calnonex.ezmobile.ui.job

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.databinding.AdapterJobinfoServiceItemBinding
import com.calnonex.ezmobile.model.uimodel.JobInfoServiceModel

class JobInfoServiceAdapter(
    private val items: List<JobInfoServiceModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class JobInfoServiceAdapterItem<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterJobinfoServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = JobInfoServiceAdapterItem<AdapterJobinfoServiceItemBinding>(binding)
        return vh
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast matches the only holder type that onCreateViewHolder creates.
        val binding = (holder as JobInfoServiceAdapterItem<AdapterJobinfoServiceItemBinding>).binding
        binding.jobServiceItemTitle.text = item.title
        // Both text fields are overwritten on every bind, so recycled rows never show stale text.
        binding.jobServiceItemInstruction.text = item.instruction
    }
}

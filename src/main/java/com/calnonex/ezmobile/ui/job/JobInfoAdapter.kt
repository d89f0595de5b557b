/*
 * Binds job info rows into a single-text-view layout, and each item type is rendered differently.
 * Factors show as "name: value" with an optional coloured value, and a long press copies the
 * value. Document titles get a blue, clickable part after ": ". Documents show as blue, clickable
 * text. Taps and copies are reported through JobInfoItemClicked, and updateData swaps in a whole
 * new list.
 */
package com.calnonex.ezmobile.ui.job

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterJobinfoItemBinding
import com.calnonex.ezmobile.model.uimodel.JobInfoItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoItemType

class JobInfoAdapter(
    private val mContext: Context,
    private var items: List<JobInfoItemModel>,
    private val jobInfoItemClicked: JobInfoItemClicked
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class JobInfoAdapterItem<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AdapterJobinfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = JobInfoAdapterItem<AdapterJobinfoItemBinding>(binding)
        return vh
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only creates JobInfoAdapterItem with this
        // binding, whatever the viewType.
        val binding = (holder as JobInfoAdapterItem<AdapterJobinfoItemBinding>).binding
        // Listeners are cleared first because a recycled holder may still carry listeners from a
        // different item type.
        binding.jobInfoItemText.setOnClickListener(null)
        binding.jobInfoItemText.setOnLongClickListener(null)
        if (item.itemType == JobInfoItemType.Factor) {
            binding.jobInfoItemText.text = "${item.name}: ${item.value}"
            // White means no highlight, and any other colour tints only the value part.
            if (item.color != Color.WHITE) {
                val spannableString = SpannableString(binding.jobInfoItemText.text)
                spannableString.setSpan(
                    ForegroundColorSpan(item.color),
                    item.name.length + 2,
                    binding.jobInfoItemText.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.jobInfoItemText.text = spannableString
            }

            binding.jobInfoItemText.setOnLongClickListener {
                val stringText = binding.jobInfoItemText.text.toString()
                // splited[1] is the text between the first and second ": ", and only that piece is
                // copied. The copy is skipped when no separator is present.
                val splited = stringText.split(": ")
                if (splited.size >= 2) {
                    val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Copied Text", splited[1])
                    clipboard.setPrimaryClip(clip)

                    jobInfoItemClicked.onCopy()
                }
                // Returning true consumes the long press.
                true
            }
        } else if (item.itemType == JobInfoItemType.DocumentTitle) {
            // Titles without ": " stay plain and get no click listener.
            if (item.name.contains(": ")) {
                val spannableString = SpannableString(item.name)
                spannableString.setSpan(
                    ForegroundColorSpan(AppVariables.context!!.getColor(R.color.blue)),
                    item.name.indexOf(": ") + 2,
                    item.name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.jobInfoItemText.text = spannableString

                binding.jobInfoItemText.setOnClickListener {
                    jobInfoItemClicked.onClick(item.itemType, item.docType, item.name)
                }
            } else {
                binding.jobInfoItemText.text = item.name
            }
        } else if (item.itemType == JobInfoItemType.Document) {
            binding.jobInfoItemText.text = item.name
            binding.jobInfoItemText.setTextColor(AppVariables.context!!.getColor(R.color.blue))
            binding.jobInfoItemText.setOnClickListener {
                jobInfoItemClicked.onClick(item.itemType, item.docType, item.name)
            }
        }
    }

    fun updateData(data: List<JobInfoItemModel>) {
        this.items = data
        // Replaces the whole list, so every visible row is rebound.
        notifyDataSetChanged()
    }
}

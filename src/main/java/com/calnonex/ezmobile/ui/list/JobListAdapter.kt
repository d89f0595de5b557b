/*
 * Builds the rows of a job list from a mixed list of title and job models, choosing the row layout
 * by each model's type. onCreateViewHolder inflates a binding for the view type, and
 * onBindViewHolder fills it from the model at that position. What a job row shows depends on the
 * item, the mode from AppVariables.isEZcare(), a stored industry string, the current filter option
 * and the ignore-start-time flag. Holders are recycled, so each bind first resets several colors
 * and visibilities before applying its conditions. updateData and updateIgnoreStartDateTime redraw
 * every row, while updateFilterOption only stores the new value.
 */
package com.calnonex.ezmobile.ui.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterJoblistItemBinding
import com.calnonex.ezmobile.databinding.AdapterJoblistTitleBinding
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListTitleModel
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.getDateOnly
import com.calnonex.ezmobile.utils.getIntervalDays
import com.calnonex.ezmobile.utils.getJobStartDue
import com.calnonex.ezmobile.utils.isDateGreaterThanCurrent
import com.calnonex.ezmobile.utils.XLog

import java.util.Date

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * When ignoreStartDateTime is true, a job's window start is passed through getDateOnly before it
 * is checked against the current time.
 */
class JobListAdapter(
    private val mContext: Context,
    private var items: List<BaseListItemModel>,
    private var filterOption: String,
    private val jobUploadPhotoClicked: JobUploadPhotoClicked,
    private var ignoreStartDateTime:Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope by MainScope() {

    /**
     * onBindViewHolder casts the binding back to its concrete type, so a holder made for a view
     * type must only be bound to items of that same type.
     */
    class JobListItem<V: ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
    class JobListTitle<V: ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    /**
     * The view type comes from getItemViewType, which returns items[position].type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0 is a title row, everything else is a job row
        return if (viewType == 0) {
            val binding: AdapterJoblistTitleBinding = AdapterJoblistTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            JobListTitle(binding)
        } else {
            val binding: AdapterJoblistItemBinding = AdapterJoblistItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            JobListItem(binding)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A type of 0 requires the model at this position to be a JobListTitleModel; any other
        // type requires a JobListItemModel, or the cast throws ClassCastException.
        if (getItemViewType(position) == 0) {

            val item: JobListTitleModel = items[position] as JobListTitleModel
            val binding = (viewHolder as JobListTitle<*>).binding as AdapterJoblistTitleBinding
            binding.jobListTitle.text = item.title
        } else {
            val item: JobListItemModel = items[position] as JobListItemModel
            val binding = (viewHolder as JobListItem<*>).binding as AdapterJoblistItemBinding
            // These colors are reset on every bind because a recycled holder may still carry the
            // status or darkGray colors of the item it showed before.
            binding.jobTitle.setTextColor(mContext.getColorStateList(R.color.blue))
            binding.jobDetail.setTextColor(mContext.getColorStateList(R.color.black))
            binding.jobOther.setTextColor(mContext.getColorStateList(R.color.black))
            // A sortNum of 0 means no prefix; for example, sortNum 3 with listTitle "Unit A" shows
            // "[3] Unit A".
            if (item.sortNum != 0)
                binding.jobTitle.text = "[" + item.sortNum + "] " + item.listTitle
            else
                binding.jobTitle.text = item.listTitle

            //show next arrival days
            binding.jobArrivalDays.visibility = View.GONE
            if (item.nextArrivalDate != null) {
                // The count is shown only when getIntervalDays returns zero or more; otherwise the
                // view stays hidden from the reset above.
                val nextArrivalDays = getIntervalDays(item.nextArrivalDate, Date())
                if (nextArrivalDays >= 0) {
                    binding.jobArrivalDays.text = nextArrivalDays.toString()
                    binding.jobArrivalDays.visibility = View.VISIBLE
                }
            }

            //detail
            val startDue: CharSequence = getJobStartDue(item)
            binding.jobDetail.text = startDue

            // other
            if (AppVariables.isEZcare()) {
                // For other industry types, only the text before the first " - " is kept, so "Room
                // 12 - Deep clean" shows "Room 12", and a description without the separator is
                // shown whole.
                if (item.industryType == "IH") {
                    binding.jobOther.text = item.description
                } else {
                    val title:List<String> = item.description.split(" - ")
                    if (title.size > 1)
                        binding.jobOther.text = title[0]
                    else
                        binding.jobOther.text = item.description
                }
            } else {
                // min keeps substring in range for short codes: a 20-character code is cut to its
                // first 15 characters, while "ABC" stays whole, and " - " plus jobId follows.
                binding.jobOther.text = item.productCode.substring(0, min(15, item.productCode.length)) + " - " + item.jobId
            }

            // This value is read from storage on every bind; when it equals "II", the title and
            // the second line swap their texts, though each keeps its own text color.
            if (DataStoreUtils.readStringData("Indutry", "") == "II") {
                val secondLineText = binding.jobOther.text
                binding.jobOther.text = binding.jobTitle.text
                binding.jobTitle.text = secondLineText
            }

            // This only sets the starting visibility; the cancel and priority checks below can
            // still force the icon visible.
            if (item.isUrgent) {
                binding.jobPriority.visibility = View.VISIBLE
            } else {
                binding.jobPriority.visibility = View.GONE
            }

            //priority
            if (item.webStatus == "X") { //cancelled
                binding.jobPriority.visibility = View.VISIBLE
                binding.jobPriority.background = ContextCompat.getDrawable(mContext,R.drawable.ic_cancel)
            }else {
                binding.jobPriority.background = ContextCompat.getDrawable(mContext,R.drawable.ic_important)
            }
            // Each of these four exact strings makes the icon visible whatever isUrgent says, and
            // sets its tint.
            if (item.priority == "Urgent") {
                binding.jobPriority.visibility = View.VISIBLE
                binding.jobPriority.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.red))
            }else if (item.priority == "High"){
                binding.jobPriority.visibility = View.VISIBLE
                binding.jobPriority.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.orange))
            }else if (item.priority == "Normal"){
                binding.jobPriority.visibility = View.VISIBLE
                binding.jobPriority.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.blue))
            }else if (item.priority == "Low"){
                binding.jobPriority.visibility = View.VISIBLE
                binding.jobPriority.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.green))
            }

            // Hidden first so that a recycled row only shows the bar when the EZcare job below is
            // paused.
            binding.jobFrontBar.visibility = View.GONE
            //team marker, pause bar and unit status for ezcare
            if (AppVariables.isEZcare()) {
                if (item.onTeam == 1)
                    binding.imgTeam.visibility = View.VISIBLE
                else
                    binding.imgTeam.visibility = View.GONE

                if (item.actionType == JobActionType.Paused.value) {
                    binding.jobFrontBar.visibility = View.VISIBLE  //pause
                }

                // The category is split on "_"; with fewer than two parts the icon falls back to
                // unitStatus, and with more, the first part picks the icon and the second its
                // state, so "IC_1" gives a green clean icon.
                val category = item.unitStatusCategory.split("_")
                if (category.size < 2) {
                    if (item.unitStatus == "Occupied") {
                        binding.unitStatusContainer.visibility = View.VISIBLE
                        binding.unitStatusText.visibility = View.GONE
                        binding.unitStatusImage.background = mContext.getDrawable(R.drawable.ic_unit_occupied)
                        binding.unitStatusImage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.red))
                    } else if (item.unitStatus == "Cleaned" || item.unitStatus == "Cleaned and Inspected" || item.unitStatus == "Cleaning In Progress" || item.cleaned == 2) {
                        binding.unitStatusContainer.visibility = View.VISIBLE
                        binding.unitStatusText.visibility = View.GONE
                        binding.unitStatusImage.background = mContext.getDrawable(R.drawable.ic_unit_clean)
                        if (item.unitStatus == "Cleaned")
                            binding.unitStatusImage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.green))
                        else if (item.unitStatus == "Cleaned and Inspected")
                            binding.unitStatusImage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.blue))
                        else if (item.unitStatus == "Cleaning In Progress")
                            binding.unitStatusImage.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.orange))
                        else
                            binding.unitStatusContainer.visibility = View.GONE
                    } else {
                        binding.unitStatusContainer.visibility = View.GONE
                        binding.unitStatusText.visibility = View.GONE
                    }
                } else {
                    binding.unitStatusContainer.visibility = View.VISIBLE
                    // The category prefix picks the drawable, and setCategoryIcon colors it from
                    // category[1].
                    when (category[0]) {
                        "IC" -> {
                            setCategoryIcon(
                                binding.unitStatusImage,
                                binding.unitStatusText,
                                mContext.getDrawable(R.drawable.ic_unit_clean),
                                category[1])
                        }
                        "IH" -> {
                            setCategoryIcon(
                                binding.unitStatusImage,
                                binding.unitStatusText,
                                mContext.getDrawable(R.drawable.ic_unit_maintenance),
                                category[1])
                        }
                        "IP" -> {
                            setCategoryIcon(
                                binding.unitStatusImage,
                                binding.unitStatusText,
                                mContext.getDrawable(R.drawable.ic_unit_pool),
                                category[1])
                        }
                        "IL" -> {
                            setCategoryIcon(
                                binding.unitStatusImage,
                                binding.unitStatusText,
                                mContext.getDrawable(R.drawable.ic_unit_linen),
                                category[1])
                        }
                        "IO" -> {
                            // For "IO", category[1] is the label and category[2] the code, so
                            // "IO_Pest_1" shows "Pest" in a green circle; a missing third part
                            // gives "", which is not "1" and so gives orange.
                            var other: String = category[1]
                            // An empty label, as in "IO_", hides the whole unit status container.
                            if (other.isNotEmpty()) {
                                setCategoryIcon(
                                    binding.unitStatusImage,
                                    binding.unitStatusText,
                                    null,
                                    category.getOrElse(2) { "" },other)
                            } else {binding.unitStatusContainer.visibility = View.GONE}
                        }
                        "IR" -> {
                            setCategoryIcon(
                                binding.unitStatusImage,
                                binding.unitStatusText,
                                mContext.getDrawable(R.drawable.ic_unit_inspection),
                                category[1])
                        }
                    }
                }
                // The right sub-info line is used only outside EZcare mode.
                binding.jobSubInfoLineRight.visibility = View.GONE
            } else {
                binding.unitStatusContainer.visibility = View.GONE
                binding.imgTeam.visibility = View.GONE
                binding.jobSubInfoLineRight.visibility = View.VISIBLE
                // The photo count is wrapped in parentheses, so 4 photos shows "(4)"; the camera
                // opens the job detail with an extra true argument, unlike the plain row click.
                binding.jobPhotoTaken.text = "(" + item.photoCount + ")"
                binding.jobCamera.setOnClickListener() {
                    XLog.i("job photo:" + item.inspectionId)
                    JobDetailActivity.actionStart(
                        mContext,
                        item.inspectionId,
                        item.status,
                        true
                    )
                }
            }

            // The uploaded filter is recognised by comparing filterOption with this localized
            // string, so both must come from the same resources.
            val uploadedFilterText = mContext.resources.getString(R.string.job_list_filter_uploaded2)
            if (!AppVariables.isEZcare()) {
                // In the uploaded filter, the upload button replaces the camera and photo count;
                // in EZcare mode these views are left unchanged.
                if (filterOption == uploadedFilterText) {
                    binding.jobUploadPhotos.visibility = View.VISIBLE
                    binding.jobCamera.visibility = View.GONE
                    binding.jobPhotoTaken.visibility = View.GONE
                } else {
                    binding.jobUploadPhotos.visibility = View.GONE
                    binding.jobCamera.visibility = View.VISIBLE
                    binding.jobPhotoTaken.visibility = View.VISIBLE
                }
            }

            // Applied after the reset at the top: "C" gives green, "I" orange, and any other
            // status blue.
            when (item.status) {
                "C" -> binding.jobTitle.setTextColor(mContext.getColorStateList(R.color.green))
                "I" -> binding.jobTitle.setTextColor(mContext.getColorStateList(R.color.orange))
                else -> binding.jobTitle.setTextColor(mContext.getColorStateList(R.color.blue))
            }

            // A window start later than the current time greys out all three text lines and,
            // outside EZcare, hides the right sub-info line.
            if (item.windowStartDate != null) {
                var startDate = item.windowStartDate
                if (ignoreStartDateTime) startDate = getDateOnly(startDate)
                if(isDateGreaterThanCurrent(startDate!!)) {
                    binding.jobTitle.setTextColor(mContext.getColorStateList(R.color.darkGray))
                    binding.jobDetail.setTextColor(mContext.getColorStateList(R.color.darkGray))
                    binding.jobOther.setTextColor(mContext.getColorStateList(R.color.darkGray))
                    if (!AppVariables.isEZcare())
                        binding.jobSubInfoLineRight.visibility = View.GONE
                }
            }

            // filterOption is read when the click happens, so a later updateFilterOption changes
            // click handling at once, even before the row is rebound; in the uploaded filter, a
            // row click does nothing.
            binding.jobListItem.setOnClickListener {
                if (filterOption != uploadedFilterText) {
                    XLog.i("job:" + item.inspectionId)
                    JobDetailActivity.actionStart(
                        mContext,
                        item.inspectionId,
                        item.status
                    )
                }
            }

            // Passes the inspection id, job id and full address to the callback given to the
            // constructor; this only reacts while the uploaded filter is active.
            binding.jobUploadPhotos.setOnClickListener {
                if (filterOption == uploadedFilterText) {
                    XLog.i("job:" + item.inspectionId)
                    jobUploadPhotoClicked.onUploadPhotoClick(
                        item.inspectionId,
                        item.jobId,
                        item.fullAddress
                    )
                }
            }
        }
    }

    /**
     * A code of "1" gives green and any other code gives orange. With a null icon, the text is
     * shown on a colored circle drawable and the tint is cleared so the circle keeps its own
     * color. With an icon, the text is hidden and the icon is tinted.
     */
    private fun setCategoryIcon(imageView: ImageView, textView: TextView, icon: Drawable?, code: String, text: String = "") {
        if (icon == null) {
            textView.visibility = View.VISIBLE
            textView.text = text
            textView.setTextColor(ContextCompat.getColor(mContext,if(code == "1") R.color.green else R.color.orange))
            imageView.backgroundTintList = null
            if (code == "1")
                imageView.background = ContextCompat.getDrawable(mContext,R.drawable.circle_button_green)
            else
                imageView.background = ContextCompat.getDrawable(mContext,R.drawable.circle_button_orange)
        } else {
            textView.visibility = View.GONE
            imageView.background = icon
            if (code == "1")
                imageView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.green))
            else
                imageView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext,R.color.orange))
        }
    }

    //number of items
    override fun getItemCount(): Int {
        return items.size
    }

    //type of the items
    override fun getItemViewType(position: Int): Int {
        // The type is taken from the model, so a title model must report 0 for the title layout to
        // be used.
        return items[position].type
    }

    //update data
    fun updateData(data: List<BaseListItemModel>) {
        items = data
        // Rebinds every row with no diffing, so the new list replaces the old one wholesale.
        notifyDataSetChanged()
    }

    fun updateIgnoreStartDateTime(ignoreStartDateTimeFlag: Boolean) {
        // Redraws only when the flag actually changes, so repeated calls with the same value cost
        // nothing.
        if (ignoreStartDateTimeFlag != ignoreStartDateTime) {
            this.ignoreStartDateTime = ignoreStartDateTimeFlag
            notifyDataSetChanged()
        }
    }

    //update filter
    fun updateFilterOption(option: String) {
        // No notify call is made, so the visibility of the upload and camera views changes only
        // when rows are next bound.
        this.filterOption = option
    }

    // get item (BaseListItemModel) by position
    fun getItemAtPosition(position: Int): BaseListItemModel? {
        // Any index outside 0 until items.size, such as -1, returns null instead of throwing.
        return if (position >= 0 && position < items.size)
            items[position] else null
    }

}

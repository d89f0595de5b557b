/*
 * Shows a job's photos in a RecyclerView as stage titles, split rows and photo tiles, using each
 * model's type field as the view type. onCreateViewHolder inflates a title binding for type 0, a
 * split binding for 3 and an item binding otherwise. onBindViewHolder casts both the model and the
 * holder by the same type, so a model's type must match its class. Types outside 0..3 are local
 * files in the job folder that toggle selection on tap, and types 1 and 2 load from a url.
 * Selection is held in each model's selected flag and in selectedItems, and updateData resets it.
 */
package com.calnonex.ezmobile.ui.job

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.AdapterJobphotoItemBinding
import com.calnonex.ezmobile.databinding.AdapterJobphotoSplitBinding
import com.calnonex.ezmobile.databinding.AdapterJobphotoTitleBinding
import com.calnonex.ezmobile.model.uimodel.BaseJobPhotoModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoTitleModel
import com.calnonex.ezmobile.utils.PhotoUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import java.io.File
import java.util.Locale

class JobPhotoAdapter(
    private val mContext: Context,
    private var items: List<BaseJobPhotoModel>,
    val onShowToolBar: (Int) -> Unit,
    private val cameraListener: IssueCameraClicked?,
    private val unitPhotoListener: UnitPhotoClicked?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set to true while at least one photo is selected; onItemSelected keeps it in step with
     * selectedItems.
     */
    private var selectMode: Boolean = false
    /**
     * Resolved once, when the adapter is built, from AppVariables.currentInspectionId; a later
     * change to that id does not change where local photos load from.
     */
    private val jobFolder: File = PhotoUtils.getOutputJobFolder(AppVariables.currentInspectionId)
    /**
     * Photo ids of selected tiles, in the order they were tapped. updateData replaces this list,
     * so callers should read it again rather than keep an old reference.
     */
    var selectedItems: MutableList<Long> = mutableListOf()

    /**
     * Holders are generic over ViewBinding; onBindViewHolder casts binding back to the concrete
     * class that matches the view type.
     */
    class JobPhotoAdapterTitle<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    class JobPhotoAdapterItem<V : ViewBinding>(val binding: V) :
        RecyclerView.ViewHolder(binding.root)

    class JobPhotoAdapterSplit<V : ViewBinding>(val binding: V)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // 0 = stage title, 3 = split row, anything else = photo item
        when (viewType) {
            0 -> {
                val binding = AdapterJobphotoTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                holder = JobPhotoAdapterTitle(binding)
            }

            3 -> {
                val binding = AdapterJobphotoSplitBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                holder = JobPhotoAdapterSplit(binding)
            }

            else -> {
                val binding = AdapterJobphotoItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                holder = JobPhotoAdapterItem(binding)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Flips the model's flag and adds or removes its photoId. Example: tapping ids 5 then 7 gives
     * [5, 7] and VISIBLE; tapping both again leaves the list empty and sends INVISIBLE.
     */
    private fun onItemSelected(img: JobPhotoItemModel) {
        img.selected = !img.selected
        if (img.selected)
            selectedItems.add(img.photoId)
        else
            selectedItems.remove(img.photoId)

        // The callback receives an android.view.View visibility constant, not a count.
        onShowToolBar.invoke(if (selectedItems.size > 0) View.VISIBLE else View.INVISIBLE)
        selectMode = selectedItems.size > 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when branches run in order: 0 is a title, any type outside 0..3 is a local photo, 1
        // and 2 are remote photos, and 3 is a split row.
        when (getItemViewType(position)) {
            0 -> {
                val md = items[position] as JobPhotoTitleModel
                val binding = (holder as JobPhotoAdapterTitle<*>).binding
                            as AdapterJobphotoTitleBinding
                // An empty stage title falls back to the default title string resource.
                if (md.title.isEmpty()) {
                    binding.jobPhotoTitle.text =
                        mContext.resources.getString(R.string.job_photo_default_stage_title)
                }
                else {
                    binding.jobPhotoTitle.text = md.title
                }
            }

            // The model must be a JobPhotoItemModel, or the cast throws ClassCastException.
            !in 0..3 -> {
                val model = items[position] as JobPhotoItemModel
                val binding = (holder as JobPhotoAdapterItem<*>).binding
                        as AdapterJobphotoItemBinding

                // The signature file is matched without regard to case. Glide's memory and disk
                // caches are skipped, so a file overwritten at the same path is read again.
                if (model.fileName.uppercase(Locale.ROOT).contains("signatureByEZ.jpg".uppercase(Locale.ROOT))) {
                    binding.jobPhotoItemImage.setBackgroundColor(Color.TRANSPARENT)
                    Glide.with(mContext)
                        .load(File("${jobFolder.absolutePath}/" + model.fileName))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(CenterCrop(), RoundedCorners(25))
                        .into(binding.jobPhotoItemImage)
                }
                else if (model.fileName == "PHOTO_TAKEN_PLACEHOLDER") {
                    // The placeholder has no file: it shows a camera drawable over the board
                    // background.
                    binding.jobPhotoItemImage.setBackgroundResource(R.drawable.signature_board)
                    Glide
                        .with(mContext)
                        .load(ContextCompat.getDrawable(mContext, R.drawable.camera_backgroup))
                        .transform(CenterCrop(), RoundedCorners(25))
                        .into(binding.jobPhotoItemImage)
                }
                else {
                    // The background is reset because a recycled holder may still carry the
                    // placeholder's board background.
                    binding.jobPhotoItemImage.setBackgroundColor(Color.TRANSPARENT)
                    Glide
                        .with(mContext)
                        .load(File("${jobFolder.absolutePath}/" + model.fileName))
                        .transform(CenterCrop(), RoundedCorners(25))
                        .into(binding.jobPhotoItemImage)
                }

                // A long press opens a full-screen viewer for this one photo, loaded from the job
                // folder.
                if (model.fileName != "PHOTO_TAKEN_PLACEHOLDER") {
                    binding.jobPhotoItemImage.setOnLongClickListener {
                        StfalconImageViewer.Builder<BaseJobPhotoModel>(
                            mContext,
                            listOf(model)
                        ) { view, image: BaseJobPhotoModel ->
                            Glide.with(mContext)
                                .load(File("${jobFolder.absolutePath}/" + model.fileName))
                                .into(view)

                        }.show()

                        // Returning true consumes the long press.
                        true
                    }
                }

                // A tap on an editable real photo toggles selection, and a tap on the placeholder
                // calls the camera listener; read-only photos ignore taps.
                binding.jobPhotoItemImage.setOnClickListener {
                    if (!model.readOnly && model.fileName != "PHOTO_TAKEN_PLACEHOLDER") {
                        onItemSelected(model)
                        // Rebinding this row redraws the check mark from the updated selected
                        // flag.
                        notifyItemChanged(position)
                    }
                    else if (model.fileName == "PHOTO_TAKEN_PLACEHOLDER") {
                        cameraListener?.onCameraClicked()
                    }
                }

                if (model.selected) binding.jobPhotoItemCheck.visibility = View.VISIBLE
                else binding.jobPhotoItemCheck.visibility = View.INVISIBLE

                // The check background always mirrors the check mark's visibility.
                binding.jobPhotoItemCheckBackground.visibility = binding.jobPhotoItemCheck.visibility

                // The no-GPS badge appears only on real photos that lack GPS.
                if (model.hasGPS || model.fileName == "PHOTO_TAKEN_PLACEHOLDER") {
                    binding.jobPhotoItemNoGps.visibility = View.INVISIBLE
                }
                else {
                    binding.jobPhotoItemNoGps.visibility = View.VISIBLE
                }

                if (model.readOnly) {
                    binding.jobPhotoItemReadonly.visibility = View.VISIBLE
                }
                else {
                    binding.jobPhotoItemReadonly.visibility = View.INVISIBLE
                }
            }

            // Remote photos load by url, with a placeholder drawable while loading.
            1, 2 -> {
                val model = items[position] as JobPhotoItemModel
                val binding = (holder as JobPhotoAdapterItem<*>).binding
                        as AdapterJobphotoItemBinding

                Glide
                    .with(mContext)
                    .load(model.url)
                    .transform(CenterCrop(), RoundedCorners(25))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.placeholder)
                    )
                    .into(binding.jobPhotoItemImage)

                binding.jobPhotoItemImage.setOnClickListener {
                    // Type 1 passes the model's stage to unitPhotoListener; type 2 opens the
                    // viewer on its url.
                    if (model.type == 1) {
                        unitPhotoListener?.onUnitPhotoClicked(model.stage)
                    }
                    else {
                        StfalconImageViewer.Builder<BaseJobPhotoModel>(
                            mContext,
                            listOf(model)
                        ) { view, image: BaseJobPhotoModel ->
                            Glide
                                .with(mContext)
                                .load((image as JobPhotoItemModel).url)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.drawable.placeholder)
                                )
                                .into(view)

                        }.show()
                    }
                }
            }

            3 -> {
                // split rows have nothing to bind
            }
        }
    }

    /**
     * Replaces the list, clears the selection state and rebinds every row. onShowToolBar is not
     * called here, so the caller hides any toolbar itself.
     */
    fun updateData(data: List<BaseJobPhotoModel>) {
        items = data
        selectMode = false
        selectedItems = mutableListOf()
        notifyDataSetChanged()
    }
}

/*
 * Shows a job's photos in a three-column grid, grouped under stage titles, and lets the user take,
 * import, relabel, delete and validate them. Data comes from the activity-shared
 * JobDetailViewModel. When its state reports JobDetailInit, the fragment reads the default stage
 * and starts observing jobPhoto. Each emission is converted to items, grouped by groupPhotoList
 * and pushed into JobPhotoAdapter. Photos picked from the album wait in selectedImg until onResume
 * imports them; each is resized into the job folder and saved through the view model. photoAdapter
 * is created in initView and must exist before the first jobPhoto emission, because that observer
 * writes to it.
 */
package com.calnonex.ezmobile.ui.job

import android.content.Intent
import android.graphics.PorterDuff
import android.util.Size
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerLauncher
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentJobPhotoBinding
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoTitleModel
import com.calnonex.ezmobile.model.uimodel.BaseJobPhotoModel
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.ui.camera.CameraActivity
import com.calnonex.ezmobile.ui.common.MapActivity
import com.calnonex.ezmobile.ui.common.MapType
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.layout.ValidationType
import com.calnonex.ezmobile.utils.ExifUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.convertToPhotoItem
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class JobPhotoFragment : Hilt_JobPhotoFragment() {

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * sees this same view model instance.
     */
    private val sharedViewModel: JobDetailViewModel by activityViewModels()
    private lateinit var binding: FragmentJobPhotoBinding
    /**
     * Makes the JobDetailInit branch run once. Without it, each repeated JobDetailInit would
     * register one more jobPhoto observer and reset the selected stage.
     */
    private var isInitialized = false

    lateinit var photoAdapter: JobPhotoAdapter
    private var photoValidatorMenuItem: MenuItem? = null

    /**
     * Filled by the image picker callback and read in onResume. importPhoto empties it after
     * importing, so a later resume finds it empty and imports nothing.
     */
    var selectedImg = listOf<Image>()
    /**
     * Stays true until the first jobPhoto emission has been handled, which separates the initial
     * load from later changes.
     */
    var firstLoad = true

    /**
     * Gives each stage's position in the sort order that groupPhotoList uses.
     */
    private lateinit var stageCodeList: List<String>

    private lateinit var launcher: ImagePickerLauncher

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        binding = FragmentJobPhotoBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    /**
     * Stage given to new camera and imported photos and passed to the map screen. It starts as the
     * default stage and is replaced by a relabel result.
     */
    lateinit var selectedStage: String
    private lateinit var selectedStageDesc: String

    override fun initData() {
        sharedViewModel.state.observe(this) { event ->
            when (event) {
                is JobDetailError -> {}
                JobDetailInit -> {
                    // Returns only from the observer lambda, so the remaining events keep being
                    // handled.
                    if (isInitialized) return@observe
                    isInitialized = true
                    setMenuBar()
                    // defaultStage is a triple: the ordered stage codes, the default stage code
                    // and its description.
                    val defaultStage = sharedViewModel.defaultStage
                    stageCodeList = defaultStage.first
                    selectedStage = defaultStage.second
                    selectedStageDesc = defaultStage.third

                    sharedViewModel.jobPhoto.observe(this) {
                        val photoList = it.convertToPhotoItem()
                        // The raw list goes to the view model before the grouped rows reach the
                        // adapter. The validator check then runs, and updateMenu recolours the
                        // validation icon from its result.
                        sharedViewModel.updateJobInspAtt(it)
                        photoAdapter.updateData(groupPhotoList(photoList))
                        sharedViewModel.checkAttachmentValidator()
                        updateMenu()
                        //open the camera on first load when there are no photos, unless EZcare
                        if (firstLoad && photoList.isEmpty() && !AppVariables.isEZcare)
                            openCamera()

                        // Any emission after the first counts as a change and triggers the status
                        // change. For example, an empty first load opens the camera without a
                        // status change, and the emission that brings the saved photo then calls
                        // changeJobStatusAfterTakingPhoto.
                        if (!firstLoad) {
                            sharedViewModel.changeJobStatusAfterTakingPhoto()
                        }
                        firstLoad = false
                    }
                }
                JobDetailLoading, is JobDetailDocDownloaded -> {}
                is JobDetailSuccess -> {
                    XLog.i("JobDetailSuccess - photo")
                }
                is PhotoChanged -> {
                    // PhotoChanged, PhotoDeleted and PhotoSaved events are only passed back to the
                    // view model with their ids or photo.
                    sharedViewModel.uploadPhotoChanges(event.ids)
                }
                is PhotoDeleted -> {
                    sharedViewModel.updatePhotoDeleted(event.ids)
                }
                is PhotoSaved -> sharedViewModel.uploadPhoto(event.photo)
                else -> {}
            }
        }
    }

    override fun initView() {
        setHasOptionsMenu(true)

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.jobPhotoRecyclerView.layoutManager = gridLayoutManager

        // The adapter reports an int: 0 switches the toolbar to the item menu, and any other value
        // restores the regular photo menu.
        photoAdapter = JobPhotoAdapter(requireContext(), listOf(), {
            when (it) {
                0 -> showPhotoItemMenu()
                else -> showPhotoMenu()
            }
        }, null, null)
        binding.jobPhotoRecyclerView.adapter = photoAdapter

        // title rows span the whole grid width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (photoAdapter.getItemViewType(position)) {
                    // The 3 must equal the span count given to GridLayoutManager above, or title
                    // rows would not fill a whole row.
                    0 -> 3
                    else -> 1
                }
            }
        }

        // The picker result is only stored here; importing it is left to onResume.
        launcher = registerImagePicker { result: List<Image> ->
            selectedImg = result
        }

    }

    private fun showPhotoItemMenu() {
        // Clearing comes first because inflateMenu adds items to what is already there and would
        // otherwise duplicate them.
        binding.jobPhotoToolbar.menu.clear()
        binding.jobPhotoToolbar.inflateMenu(R.menu.job_photo_item_menu)


        // Only a JobDetailActivity host has its navigation bar disabled; any other host is left
        // unchanged.
        requireActivity().also { activity ->
            if (activity is JobDetailActivity)
                activity.disableNavBar()
        }

    }

    private fun showPhotoMenu() {
        binding.jobPhotoToolbar.menu.clear()
        binding.jobPhotoToolbar.inflateMenu(R.menu.job_photo_menu)
        // The menu was just replaced, so the validation item is looked up again; the old reference
        // would point at a removed item.
        photoValidatorMenuItem = binding.jobPhotoToolbar.menu.findItem(R.id.menu_photo_validation)
        updateMenu()

        requireActivity().also { activity ->
            if (activity is JobDetailActivity)
                activity.activeNavBar()
        }
    }

    /**
     * Since setMenuBar makes the toolbar the support action bar, this options menu is what appears
     * on the toolbar first.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.job_photo_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
        photoValidatorMenuItem = menu.findItem(R.id.menu_photo_validation)
        updateMenu()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val photoValidator = menu.findItem(R.id.menu_photo_validation)

        //hide photo validator for EZcare job
        if (AppVariables.isEZcare && photoValidator != null)
            photoValidator.isVisible = false

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_photo_camera -> {
                openCamera(); return true
            }
            R.id.menu_photo_album -> {
                openAlbum(); return true
            }
            R.id.menu_photo_gpsMap -> {
                // A read-only job gets the same info dialog as the camera and album, and the map
                // screen is not opened.
                if (!sharedViewModel.canTakePhoto()) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.info)
                        .setMessage(resources.getString(R.string.job_info_camera_readonly))
                        .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                        .show()
                    return true
                }
                // Opens the map screen with the current stage and the job's map address.
                MapActivity.actionStart(
                    requireContext(),
                    this,
                    1006,
                    MapType.MapScreenShot,
                    selectedStage,
                    sharedViewModel.jobDetail.header.mapAddress
                )
                return true
            }
            R.id.menu_photo_validation -> {
                val list: ArrayList<SelectListItemModel> = arrayListOf()

                // Keeps only failing attachment validators and titles each row
                // groupCode_factorCode. distinctBy keeps the first row per title, so two errors
                // with group A and factor 1 become a single "A_1" row.
                list.addAll(sharedViewModel.validatorList
                    .filter { it.isError && it.type == ValidationType.AttachmentValidator }
                    .map {
                        SelectListItemModel(
                            it.index,
                            "${it.groupCode}_${it.factorCode}",
                            it.message,
                            ""
                        )
                    }
                    .distinctBy {
                        it.title
                    })
                SelectListActivity.actionStart(
                    requireContext(),
                    this,
                    1000,
                    list,
                    SelectListType.Validation
                )
                return true
            }
            R.id.menu_photo_relabel -> {
                // Opens the stage picker with request code 1001; its result is handled in
                // onActivityResult, which relabels the selected photos.
                SelectListActivity.actionStart(
                    requireContext(),
                    this,
                    1001,
                    sharedViewModel.stageSelectionList,
                    SelectListType.Stage
                )
                return true
            }
            R.id.menu_photo_delete -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(resources.getString(R.string.confirmation))
                    .setMessage(resources.getString(R.string.job_photo_delete))
                    .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                        showPhotoMenu()
                        sharedViewModel.deletePhoto(photoAdapter.selectedItems.toLongArray())
                    }
                    .show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun openCamera() {
        // Read-only jobs get an info dialog and no camera.
        if (!sharedViewModel.canTakePhoto()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.info)
                .setMessage(resources.getString(R.string.job_info_camera_readonly))
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                .show()
            return
        }
        // The camera receives the current inspection, the current stage and the full stage list.
        CameraActivity.actionStart(
            requireContext(),
            AppVariables.currentInspectionId,
            selectedStage,
            selectedStageDesc,
            sharedViewModel.stageSelectionList
        )
    }

    fun updateMenu() {
        // For EZcare jobs the icon is never tinted, which matches onPrepareOptionsMenu hiding the
        // item.
        if (AppVariables.isEZcare) return

        val type = sharedViewModel.validatorList.filter { it.type == ValidationType.AttachmentValidator }
        val hasAttachmentError = type.any { it.isError }
        // If any attachment validator has an error, the icon turns orange, otherwise blue. SRC_IN
        // replaces the colour but keeps the icon's shape. If no menu item has been found yet,
        // nothing happens.
        val icon = photoValidatorMenuItem?.icon
        if (hasAttachmentError)
            icon?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.orange
                ), PorterDuff.Mode.SRC_IN
            )
        else
            icon?.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blue
                ), PorterDuff.Mode.SRC_IN
            )

        photoValidatorMenuItem?.icon = icon
    }

    override fun onResume() {
        super.onResume()
        // Runs after returning from the picker. An empty selection, including a cancelled pick,
        // imports nothing.
        if (selectedImg.isNotEmpty()) {
            XLog.i("start import Photo")
            importPhoto()
        }
    }

    private fun importPhoto() {
        // UI work runs on Main and file work is moved to Default. The progress bar and the touch
        // block stay until the file work finishes.
        GlobalScope.launch(Dispatchers.Main) {
            var isPhotoIllegal = false
            activity?.let {
                showToast(
                    it,
                    resources.getString(R.string.job_photo_import_photo_alert)
                )
            }
            binding.photoProgressBar.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE blocks all input to the window until it is cleared after the
            // loop.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )

            val photoSize: Size = PhotoUtils.getPhotoSize(
                25,
                sharedViewModel.jobDetail.header.productCode
            )

            withContext(Dispatchers.Default) {
                val folderPath = PhotoUtils.getOutputJobFolder(AppVariables.currentInspectionId)

                try {
                    for (it in selectedImg) {
                        val dateTaken = ExifUtils.getTakenOn(it.path)

                        // When the check applies, an image with no EXIF date or a date the view
                        // model rejects is skipped. The flag makes one dialog appear after all
                        // images are processed.
                        if (!AppVariables.isEZcare && sharedViewModel.needCheckPhotoIllega()) {
                            if (dateTaken == null || sharedViewModel.isPhotoIllegal(dateTaken)) {
                                isPhotoIllegal = true
                                continue
                            }
                        }

                        val location = ExifUtils.getLocation(it.path)
                        val cameraMake = ExifUtils.getCameraMake(it.path)
                        // The pattern gives a 13-digit time name. The full image adds one random
                        // digit before ".jpg", and the thumbnail adds "T" and another random
                        // digit.
                        val name = SimpleDateFormat(
                            "MMddHHmmssSSS",
                            Locale.US
                        ).format(System.currentTimeMillis())
                        val fullPath =
                            File(folderPath.absolutePath + "/${name}${(0..9).random()}.jpg")
                        val thumbPath =
                            File(folderPath.absolutePath + "/${name}T${(0..9).random()}.jpg")

                        // Writes both the thumbnail and the resized full image; the returned size
                        // is stored with the photo.
                        val fileSize = PhotoUtils.resizePhoto(
                            it.path,
                            thumbPath.path,
                            photoSize.width,
                            photoSize.height,
                            fullPath.path
                        )

                        // A missing EXIF date becomes the current time. A missing location, or a
                        // coordinate equal to exactly 0.0, is saved as an empty string.
                        sharedViewModel.savePhoto(
                            fullPath.name,
                            fileSize,
                            selectedStage,
                            dateTaken ?: Date(),
                            if (location == null || location.first == .0) "" else location.first.toString(),
                            if (location == null || location.second == .0) "" else location.second.toString(),
                            cameraMake,
                            true
                        )
                    }

                } catch (e: Exception) {
                    // The catch wraps the whole loop, so one failure stops the remaining images.
                    // Photos already saved stay saved, and the selection is still cleared.
                    XLog.e("importPhoto - error: ${e.message}")
                }

                selectedImg = listOf()
            }

            binding.photoProgressBar.visibility = View.INVISIBLE
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            // isAdded is checked because the fragment may have been detached while the import ran,
            // and requireContext would then throw.
            if (isPhotoIllegal && isAdded) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.info)
                    .setMessage(resources.getString(R.string.job_info_photo_invalid))
                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                    .show()
            }
        }
    }

    /**
     * Sorts by the stage's position in stageCodeList and then by timestamp; a stage missing from
     * the list gets -1 and sorts first. groupBy keeps first-appearance order, and each group gets
     * a title row with the stage description, or "" if the stage is unknown. Example: with codes
     * [A, B], photos B@2, A@5, A@1 become Title(A), A@1, A@5, Title(B), B@2.
     */
    fun groupPhotoList(photoList: List<JobPhotoItemModel>): List<BaseJobPhotoModel> {
        val sortedList = photoList
            .sortedWith(compareBy({ stageCodeList.indexOf(it.stage) }, { it.timeStamp }))

        val groupedPhoto = sortedList.groupBy {
            it.stage
        }
        val list = mutableListOf<BaseJobPhotoModel>()
        groupedPhoto.forEach {
            val stageName = sharedViewModel.stages.find { stage ->
                stage.stageCode == it.key
            }?.desc ?: ""
            list.add(JobPhotoTitleModel(stageName))
            it.value.forEach { item ->
                list.add(item)
            }
        }
        return list.toList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent is ignored, and only request 1001 with the Stage result
        // code is handled.
        data ?: return

        when (requestCode) {
            1001 ->
                when (resultCode) {
                    SelectListType.Stage.value -> {
                        // toString on a missing extra gives the text "null" rather than a null
                        // value.
                        selectedStage = data.getStringExtra("EXTRA_SELECT_STAGE_CODE").toString()
                        selectedStageDesc = data.getStringExtra("EXTRA_SELECT_STAGE_DESC").toString()
                        val photos = photoAdapter.selectedItems
                        // The chosen stage is applied to every selected photo and also becomes the
                        // stage for photos taken later.
                        sharedViewModel.updatePhotoStage(photos.toLongArray(), selectedStage)
                        XLog.i("job photo onActivityResult")
                        showPhotoMenu()
                    }
                }
        }
    }

    private fun openAlbum() {
        if (!sharedViewModel.canTakePhoto()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.info)
                .setMessage(resources.getString(R.string.job_info_camera_readonly))
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                .show()
            return
        }

        // Allows several images at once, browsed by folder, with the picker's own camera button
        // turned off.
        val config = ImagePickerConfig {
            mode = ImagePickerMode.MULTIPLE
            folderMode = true
            folderTitle = ""
            imageTitle = requireActivity().getString(R.string.job_photo_album_select)
            doneButtonText = requireActivity().getString(R.string.done)
            showCamera = false
        }

        launcher.launch(config)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible again, its toolbar is made the activity's action
        // bar again.
        if (!hidden) {
            setMenuBar()
        }
    }

    private fun setMenuBar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.jobPhotoToolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.jobPhotoToolbar.setNavigationOnClickListener {
            // Navigation finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }
}

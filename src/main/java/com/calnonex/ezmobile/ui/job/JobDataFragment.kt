/*
 * Drives the job form from the state LiveData of a view model shared with the activity's other
 * tabs. Each state either toggles progress, builds the form once, rebuilds it after scans, or
 * moves the job on through upload, invoice page and finish. Row callbacks write values into
 * sharedViewModel.fieldList, then run actions, apply display criteria and check validators before
 * the adapter is refreshed. Pickers, camera and scanner are started for a result, and
 * onActivityResult routes each answer back using codes kept in fields. A local broadcast can
 * relabel the complete button, and onPause writes the job when data changed.
 */
package com.calnonex.ezmobile.ui.job

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentJobDataBinding
import com.calnonex.ezmobile.model.uimodel.ScannerModel
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.ui.camera.CameraActivity
import com.calnonex.ezmobile.ui.camera.ScannerActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.SignatureAction
import com.calnonex.ezmobile.ui.layout.SignatureType
import com.calnonex.ezmobile.ui.note.JobNoteActivity
import com.calnonex.ezmobile.utils.EZChronometerTickListener
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

/**
 * The job's form: rows come from the view model's layout, actions and validators, edits go back
 * through updateFieldValue, and the bottom buttons pause, report, go to the next required field
 * and complete (or only save) the job.
 */
@AndroidEntryPoint
class JobDataFragment : Hilt_JobDataFragment(), JobDataChanged, CameraClicked, PhotoSelected, OpenWebView {

    /**
     * activityViewModels gives every tab of the activity the same instance, so fieldList,
     * validatorList and actionList are shared with them.
     */
    private val sharedViewModel: JobDetailViewModel by activityViewModels()
    private lateinit var binding: FragmentJobDataBinding
    private lateinit var dataAdapter: JobDataAdapter
    /**
     * Set once the form is built; the menu, onPause and the timer update are skipped before that.
     */
    private var isInitialized = false

    // "Save" on the complete button (future jobs, or edit mode Save) saves and uploads the data
    // without completing the job.
    private var saveOnly = false

    // The last changed field; typed values run their actions once typing is done.
    private var changedGroupCode = ""
    private var changedFactorCode = ""
    private var changedType = ControlType.Label
    private var changedValue = ""

    // The field whose camera button asked for a scan, and the field whose popup list is open.
    private var scanCode = ""
    private var popupGroupCode = ""
    private var popupFactorCode = ""

    /**
     * Any EZ_DATA_UI_UPDATE broadcast carrying EZ_DATA_COMPLETE_BTN relabels the complete button,
     * and the label "Save" also turns saveOnly on.
     */
    private val dataUiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("EZ_DATA_COMPLETE_BTN")?.let { setCompleteButton(it) }
        }
    }

    override fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): View {
        binding = FragmentJobDataBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    override fun initView() {
        // Without this call the toolbar would not ask this fragment for its menu.
        setHasOptionsMenu(true)
        setMenuBar()

        // The timer only runs in EZcare, as on the info tab.
        binding.jobDataTimer.isVisible = AppVariables.isEZcare
        if (AppVariables.isEZcare) {
            binding.jobDataTimer.onChronometerTickListener = EZChronometerTickListener()
        }

        // The adapter starts with no rows, which arrive through refreshData. This fragment serves
        // as all four of its listeners.
        dataAdapter = JobDataAdapter(requireContext(), listOf(), this, this, this, this)
        binding.jobDataRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.jobDataRecyclerView.adapter = dataAdapter

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(dataUiReceiver, IntentFilter("EZ_DATA_UI_UPDATE"))
    }

    override fun initData() {
        sharedViewModel.state.observe(this) { state ->
            when (state) {
                is JobDetailError -> {
                    // Errors also hide progress, which otherwise would leave the window refusing
                    // touches.
                    activity?.showToast(state.message)
                    toggleProgressView(false)
                }

                JobDetailInit -> {
                    // JobDetailInit comes again on every tab switch; the form is built once and
                    // only its photos are refreshed when the tab shows again.
                    if (isInitialized) {
                        // A hidden tab receives the same state, but only the shown one reloads
                        // photos from the attachments and refreshes its rows.
                        if (!isHidden) {
                            sharedViewModel.updateJobInspAtt()
                            sharedViewModel.generateFieldPhotos(sharedViewModel.fieldList)
                            refreshData()
                        }
                        return@observe
                    }
                    isInitialized = true
                    initJobData()
                }

                JobDetailLoading -> toggleProgressView(true)

                is JobDetailSuccess -> XLog.i("JobDetailSuccess - data")

                JobScanUpdate -> renderData()

                JobCompleted -> {
                    // The completed job is uploaded at once when there is a network; otherwise
                    // the job list uploads it later.
                    if (checkNetworkAvailable(requireContext())) {
                        sharedViewModel.sync(SyncType.UploadSingleJob)
                    } else {
                        requireActivity().finish()
                    }
                }

                JobDataSaved -> {
                    if (checkNetworkAvailable(requireContext())) {
                        sharedViewModel.sync(SyncType.UploadSingleJobData)
                    } else {
                        // Without a network the data stays saved on the device and only a toast is
                        // shown.
                        showToast(context, R.string.job_data_saved)
                    }
                }

                JobDataSavedOnly -> showToast(context, R.string.job_data_saved)

                JobDataUploaded -> {
                    toggleProgressView(false)
                    showToast(context, R.string.job_data_saved)
                }

                JobDataPhotoUploaded -> {
                    toggleProgressView(false)
                    if (sharedViewModel.needSubmitInvoice()) {
                        // inspectorId fills the first placeholder and "invoice" the second: id 42
                        // gives "/downloads/downLoadSMS.aspx?id=42&type=invoice". The page answers
                        // under REQUEST_JOB_DATA_WEB, which finishes the activity.
                        val url = String.format("/downloads/downLoadSMS.aspx?id=%s&type=%s", AppVariables.inspectorId, "invoice")
                        WebViewActivity.actionStart(
                            requireContext(), this, url,
                            getString(R.string.menu_list_createInvoice),
                            AppVariables.REQUEST_JOB_DATA_WEB
                        )
                    } else {
                        requireActivity().finish()
                    }
                }

                JobPausedOrResumed -> {
                    // Button and timer are updated from the new paused state before the action is
                    // uploaded.
                    updatePauseButton()
                    updateTimer()
                    sharedViewModel.uploadPauseResumeAction()
                }

                JobPausedOrResumedUploaded -> showToast(context, R.string.sync_success)

                else -> {}
            }
        }
    }

    private fun initJobData() {
        // Layout, validators and actions load in this order, because runActions reads fieldList
        // and actionList. Empty codes then select the on-load actions.
        sharedViewModel.getJobLayout()
        sharedViewModel.getJobValidator()
        sharedViewModel.getJobAction()
        // On-load actions may add groups, which need the layout built again.
        if (runActions("", "")) {
            sharedViewModel.getJobLayout()
        }
        // Photos are attached to the fields before the first refresh, so the first rows already
        // show them.
        sharedViewModel.generateFieldPhotos(sharedViewModel.fieldList)
        refreshData()

        // setCompleteButton also sets saveOnly, so in this mode the complete button only saves.
        if (sharedViewModel.editMode == EditMode.Save) setCompleteButton("Save")
        binding.btnPause.isVisible = sharedViewModel.allowPauseResume()
        updatePauseButton()
        updateTimer()

        binding.btnPause.setOnClickListener { sharedViewModel.pauseResumeJob() }
        binding.btnUrgent.setOnClickListener {
            ReportIssueActivity.actionStart(requireContext(), this, AppVariables.REQUEST_JOB_DATA_REPORT_ISSUE)
        }
        binding.btnNext.setOnClickListener {
            // Refreshing first brings validator errors up to date. A negative index leaves the
            // list where it is.
            refreshData()
            val index = sharedViewModel.getNextRequired(sharedViewModel.fieldList)
            if (index >= 0) scrollTo(index)
        }
        binding.btnComplete.setOnClickListener { completeJob() }
    }

    /**
     * Builds the rows again from the job, e.g. after a group was added or deleted or a scan
     * changed the scan items.
     */
    private fun renderData() {
        sharedViewModel.getJobLayout()
        sharedViewModel.generateFieldPhotos(sharedViewModel.fieldList)
        refreshData()
    }

    /**
     * Applies the display criteria, checks the validators and shows the visible rows.
     */
    private fun refreshData() {
        val fieldList = sharedViewModel.updateFieldGroupDisplay(sharedViewModel.fieldList)
        sharedViewModel.checkValidator(fieldList, sharedViewModel.validatorList)
        dataAdapter.updateData(fieldList)
    }

    private fun runActions(groupCode: String, factorCode: String): Boolean {
        return sharedViewModel.runAction(
            groupCode, factorCode, sharedViewModel.fieldList, sharedViewModel.actionList,
            AppVariables.GROUP_CODE_INSPECTION_COMMENT
        )
    }

    private fun completeJob() {
        // Save-only mode skips both validation and the confirmation dialog.
        if (saveOnly) {
            sharedViewModel.saveJobDataForUpload()
            return
        }
        refreshData()
        val list = getValidationList()
        // Any failing validator opens this list instead. Choosing complete there comes back as
        // ValidationComplete and completes the job despite the errors.
        if (list.isNotEmpty()) {
            SelectListActivity.actionStart(
                requireContext(), this, AppVariables.REQUEST_JOB_DATA_SELECT_LIST, list,
                SelectListType.ValidationComplete
            )
            return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(resources.getString(R.string.confirmation))
            .setMessage(resources.getString(R.string.job_data_complete_job))
            .setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
            .setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                sharedViewModel.completeJob(false, false)
            }
            .show()
    }

    /**
     * One row per failing validator message; the index is the field's row, or -1 for photo
     * validators, which have no row here.
     */
    private fun getValidationList(): ArrayList<SelectListItemModel> {
        val items = dataAdapter.items
        // Indexes come from the adapter's rows, so they match scroll positions, and a validator
        // with no row gets -1. Two messages failing on group G1, factor F2 become one item titled
        // "G1_F2", because distinctBy keeps the first message per title.
        return ArrayList(sharedViewModel.validatorList.filter { it.isError }.map { v ->
            SelectListItemModel(
                items.indexOfFirst { it.groupCode == v.groupCode && it.factorCode == v.factorCode && it.type != ControlType.Title },
                "${v.groupCode}_${v.factorCode}",
                v.message,
                ""
            )
        }.distinctBy { it.title })
    }

    private fun setCompleteButton(text: String) {
        binding.btnCompleteText.text = text
        // Only the exact label "Save" switches to save-only; any other text goes back to
        // completing.
        saveOnly = text == "Save"
    }

    private fun updatePauseButton() {
        if (sharedViewModel.isPaused()) {
            binding.btnPauseText.text = getString(R.string.button_resume)
            binding.btnPauseIcon.setImageResource(R.drawable.ic_play)
        } else {
            binding.btnPauseText.text = getString(R.string.button_pause)
            binding.btnPauseIcon.setImageResource(R.drawable.ic_pause)
        }
    }

    private fun updateTimer() {
        if (!AppVariables.isEZcare) return
        sharedViewModel.updateTimerElapsedTime()
        // timerElapsedTime is in seconds.
        binding.jobDataTimer.base = SystemClock.elapsedRealtime() - sharedViewModel.timerElapsedTime * 1000
        if (sharedViewModel.timerRunning) binding.jobDataTimer.start() else binding.jobDataTimer.stop()
    }

    private fun scrollTo(index: Int) {
        (binding.jobDataRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    private fun toggleProgressView(visible: Boolean) {
        binding.jobDataProgressBar.isVisible = visible
        if (visible) {
            // Touches are blocked while progress shows, so every state that ends the work must
            // call this with false.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.job_data_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the form is built, items fall through to the default handling, since the lists
        // and adapter rows are not ready.
        if (!isInitialized) return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.data_menu_save -> {
                sharedViewModel.saveJobOnly()
                return true
            }

            R.id.data_menu_camera -> {
                (requireActivity() as? JobDetailActivity)?.switchToPhotoFragment()
                return true
            }

            R.id.data_menu_note -> {
                JobNoteActivity.actionStart(requireContext(), AppVariables.currentInspectionId)
                return true
            }

            R.id.data_menu_validation -> {
                refreshData()
                SelectListActivity.actionStart(
                    requireContext(), this, AppVariables.REQUEST_JOB_DATA_SELECT_LIST,
                    getValidationList(), SelectListType.Validation
                )
                return true
            }

            R.id.data_menu_group_list -> {
                // Only title rows are listed, carrying their adapter positions, so picking one
                // scrolls to that group.
                val list = ArrayList(dataAdapter.items.mapIndexedNotNull { index, field ->
                    if (field.type == ControlType.Title) SelectListItemModel(index, field.groupCode, field.name, "") else null
                })
                SelectListActivity.actionStart(
                    requireContext(), this, AppVariables.REQUEST_JOB_DATA_SELECT_LIST, list, SelectListType.Group
                )
                return true
            }

            R.id.data_menu_add_group -> {
                // Repeating groups are the titles that carry the group code they repeat.
                val list = ArrayList(sharedViewModel.fieldList
                    .filter { it.type == ControlType.Title && it.matchGroupCode.isNotEmpty() }
                    .distinctBy { it.matchGroupCode }
                    .mapIndexed { index, field ->
                        SelectListItemModel(
                            index, field.matchGroupCode,
                            sharedViewModel.getGroupName(field.matchGroupCode).ifEmpty { field.name }, ""
                        )
                    })
                SelectListActivity.actionStart(
                    requireContext(), this, AppVariables.REQUEST_JOB_DATA_SELECT_LIST, list, SelectListType.AddGroup
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The invoice page closes the job whatever it returns.
        if (requestCode == AppVariables.REQUEST_JOB_DATA_WEB) {
            requireActivity().finish()
            return
        }
        // The remaining results all need data; a picker cancelled without any is ignored.
        data ?: return

        when (requestCode) {
            // The picker's result code carries the SelectListType value, so one request code
            // serves all five lists.
            AppVariables.REQUEST_JOB_DATA_SELECT_LIST -> when (resultCode) {
                // A missing index scrolls to the first row.
                SelectListType.Group.value -> scrollTo(data.getIntExtra("SELECT_LIST_INDEX", 0))

                SelectListType.Validation.value -> {
                    // -1 marks a validator with no row on this tab, such as a photo check, so the
                    // photo tab is shown instead.
                    val index = data.getIntExtra("SELECT_LIST_INDEX", -1)
                    if (index >= 0) {
                        scrollTo(index)
                    } else {
                        (requireActivity() as? JobDetailActivity)?.switchToPhotoFragment()
                    }
                }

                // Complete chosen on the list of failing fields: the validation is bypassed.
                SelectListType.ValidationComplete.value -> sharedViewModel.completeJob(true, false)

                SelectListType.AddGroup.value -> {
                    sharedViewModel.addGroup(data.getStringExtra("EXTRA_SELECT_GROUP").toString())
                    // Adding a group marks the job changed, and renderData rebuilds the layout
                    // because the group brings new fields.
                    sharedViewModel.dataChanged()
                    renderData()
                }

                SelectListType.SelectField.value -> {
                    // popupGroupCode and popupFactorCode, set in onDynamicPopup, name the field
                    // the picked description belongs to. onValueChanged then runs its actions as
                    // for a tapped value.
                    val field = sharedViewModel.fieldList.firstOrNull {
                        it.groupCode == popupGroupCode && it.factorCode == popupFactorCode && it.type != ControlType.Title
                    }
                    field?.let {
                        onValueChanged(it.groupCode, it.factorCode, it.type, data.getStringExtra("EXTRA_SELECT_DESC").toString())
                    }
                }
            }

            AppVariables.REQUEST_JOB_DATA_CAMERA -> {
                // The camera answers with its request code as result code. Nothing is reloaded
                // unless at least one photo was taken.
                if (resultCode == AppVariables.REQUEST_JOB_DATA_CAMERA && data.getIntExtra("EXTRA_CAMERA_TAKEN_COUNT", 0) > 0) {
                    sharedViewModel.updateJobInspAtt()
                    sharedViewModel.generateFieldPhotos(sharedViewModel.fieldList)
                    refreshData()
                }
            }

            AppVariables.REQUEST_JOB_SCANNER -> {
                @Suppress("UNCHECKED_CAST")
                val list = data.getSerializableExtra("EXTRA_SCANNER_RESULT") as? ArrayList<ScannerModel>
                // limit = 2 keeps underscores in the factor code: "G1_F_2" gives group "G1" and
                // factor "F_2". A code with no underscore gives one part and is ignored below.
                val codes = scanCode.split("_", limit = 2)
                if (resultCode == AppVariables.REQUEST_JOB_SCANNER && !list.isNullOrEmpty() && codes.size == 2) {
                    // The view model posts JobScanUpdate once saved, which rebuilds the rows.
                    sharedViewModel.updateScannerInfo(codes[0], codes[1], list)
                    sharedViewModel.dataChanged()
                }
            }
        }
    }

    /*
     * JobDataChanged
     */
    override fun onValueChanged(groupCode: String, factorCode: String, type: ControlType, newValue: String) {
        // The value is stored and the job marked changed before anything else. The field is
        // remembered so onActionDone can run its actions later.
        sharedViewModel.updateFieldValue(groupCode, factorCode, newValue)
        sharedViewModel.dataChanged()
        changedGroupCode = groupCode
        changedFactorCode = factorCode
        changedType = type
        changedValue = newValue
        // Typed values report every keystroke; their actions run on onActionDone.
        when (type) {
            ControlType.Textbox, ControlType.Calendar, ControlType.Phone, ControlType.Integer,
            ControlType.Decimal, ControlType.Note, ControlType.ScanItem -> {}
            else -> onActionDone()
        }
    }

    override fun onActionDone() {
        // With no field changed yet, empty codes would run the on-load actions again.
        if (changedGroupCode.isEmpty() && changedFactorCode.isEmpty()) {
            refreshData()
            return
        }
        // A scan item's typed value updates its scan entries before the actions run.
        if (changedType == ControlType.ScanItem) {
            sharedViewModel.updateScanItem(changedGroupCode, changedFactorCode, changedValue)
        }
        // true from runActions means the groups changed, so the layout is rebuilt; otherwise only
        // display, validation and rows are refreshed.
        if (runActions(changedGroupCode, changedFactorCode)) renderData() else refreshData()
    }

    override fun doSignature(action: SignatureAction): Boolean {
        when (action) {
            SignatureAction.Accept -> {
                // A missing pad counts as empty. A non-empty message means nothing is saved and
                // false is returned.
                val message = sharedViewModel.checkSignature(dataAdapter.signaturePad?.isEmpty ?: true)
                if (message.isNotEmpty()) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.info)
                        .setMessage(message)
                        .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                        .show()
                    return false
                }
                sharedViewModel.saveSignature(action, dataAdapter.signaturePad?.signatureBitmap)
            }

            else -> sharedViewModel.saveSignature(action, null)
        }
        // Any saved or cleared signature marks the job changed and refreshes validation.
        sharedViewModel.dataChanged()
        refreshData()
        return true
    }

    /**
     * A signature drawn but not accepted is kept as a draft when the screen is left.
     */
    private fun saveSignatureDraft() {
        val pad = dataAdapter.signaturePad ?: return
        // No draft is saved for an empty pad, or once any field already holds an accepted
        // signature.
        if (pad.isEmpty || sharedViewModel.fieldList.any { it.signatureType == SignatureType.Accept }) return
        sharedViewModel.saveSignature(SignatureAction.Save, pad.signatureBitmap)
    }

    override fun onGroupDeleted(groupCode: String, matchGroupCode: String) {
        sharedViewModel.deleteGroup(groupCode, matchGroupCode)
        sharedViewModel.dataChanged()
        renderData()
    }

    override fun onDynamicPopup(groupCode: String, factorCode: String, selections: List<String>) {
        popupGroupCode = groupCode
        popupFactorCode = factorCode
        // A field's special popup list wins; its own selections are used only when that list is
        // empty.
        val list = sharedViewModel.getSpecialPopUpList(groupCode, factorCode)
            .ifEmpty { sharedViewModel.generateSelectListItemModel(selections) }
        SelectListActivity.actionStart(
            requireContext(), this, AppVariables.REQUEST_JOB_DATA_SELECT_LIST, list, SelectListType.SelectField
        )
    }

    /*
     * CameraClicked: code is "<groupCode>_<factorCode>", or a group code for a title row.
     */
    override fun onCameraClicked(code: String, fieldDesc: String, isScan: Boolean) {
        if (isScan) {
            // Kept for the scanner's result, which splits it into group and factor codes.
            scanCode = code
            ScannerActivity.actionStart(requireContext(), this, AppVariables.REQUEST_JOB_SCANNER)
            return
        }
        // When canTakePhoto is false, a notice is shown instead of opening the camera.
        if (!sharedViewModel.canTakePhoto()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.info)
                .setMessage(resources.getString(R.string.job_info_camera_readonly))
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                .show()
            return
        }
        // The field's own stage when it has one, else the job's first stage.
        val (stageCode, linkCode) = sharedViewModel.getCameraStage(code)
        val stage = sharedViewModel.stages.firstOrNull { it.stageCode == stageCode }
        // defaultStage carries the stage code second and the description third; it is used when
        // getCameraStage names no stage found in stages.
        val defaultStage = sharedViewModel.defaultStage
        CameraActivity.actionStart(
            requireContext(),
            this,
            AppVariables.REQUEST_JOB_DATA_CAMERA,
            AppVariables.currentInspectionId,
            stage?.stageCode ?: defaultStage.second,
            stage?.desc ?: defaultStage.third,
            sharedViewModel.stageSelectionList,
            linkCode,
            fieldDesc
        )
    }

    /*
     * PhotoSelected: while photos of a row are selected the tabs are locked.
     */
    override fun showPhotoItemMenu() {
        (requireActivity() as? JobDetailActivity)?.disableNavBar()
    }

    override fun showJobDataMenu() {
        (requireActivity() as? JobDetailActivity)?.activeNavBar()
    }

    /*
     * OpenWebView: unit photos are the property photos (type 1) of a stage.
     */
    override fun showUnitPhoto(stageCode: String) {
        (requireActivity() as? JobDetailActivity)?.openWebViewPhoto(stageCode, 1)
    }

    override fun onPause() {
        super.onPause()
        // A form that was never built has nothing to save.
        if (!isInitialized) return
        // The draft is stored first; the job is then written only if something changed.
        saveSignatureDraft()
        // saveJob skips a job deleted meanwhile from the info tab.
        if (sharedViewModel.dataChanged) sharedViewModel.saveJob()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setMenuBar()
            // The timer is recalculated because time passed while another tab was shown.
            if (isInitialized) updateTimer()
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dataUiReceiver)
        super.onDestroyView()
    }

    private fun setMenuBar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.jobDataToolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.jobDataToolbar.setNavigationOnClickListener {
            // Leaving through the toolbar finishes the activity, and onPause still saves pending
            // changes.
            requireActivity().finish()
        }
    }
}

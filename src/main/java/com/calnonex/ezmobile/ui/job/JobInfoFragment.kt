/*
 * Shows the header of a job (title, photo, notes, service items and a document list) and reacts to
 * the job-detail state stream shared with the hosting activity. The fragment observes the
 * activity-scoped JobDetailViewModel: the first JobDetailInit renders the header, and later states
 * refresh parts of it or finish the activity. Toolbar actions and a popup submenu lead to delete,
 * reload, map, note and web-view pages, each gated by user role, job status and permission checks
 * on the view model. A progress overlay blocks touches on the whole window until a completion or
 * error state clears it.
 */
package com.calnonex.ezmobile.ui.job

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentJobInfoBinding
import com.calnonex.ezmobile.model.uimodel.JobInfoItemType
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.note.JobNoteActivity
import com.calnonex.ezmobile.utils.CenteredImageSpan
import com.calnonex.ezmobile.utils.EZChronometerTickListener
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.dpToPx
import com.calnonex.ezmobile.utils.getMimeType
import com.calnonex.ezmobile.utils.makeScrollableInsideScrollView
import com.calnonex.ezmobile.utils.openGoogleMapsForDirections
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

@AndroidEntryPoint
class JobInfoFragment : Hilt_JobInfoFragment(), JobInfoItemClicked {

    /**
     * Assigned in getLayoutView; every view access below depends on that having run.
     */
    private lateinit var binding: FragmentJobInfoBinding
    /**
     * Rebuilt on each renderServiceItems call, so it always wraps the latest service item list.
     */
    private lateinit var serviceAdapter: JobInfoServiceAdapter
    /**
     * Assigned only in renderHeaderGroup; the JobDetailRelatedRepDownloaded branch expects it to
     * exist already.
     */
    private lateinit var infoAdapter: JobInfoAdapter
    /**
     * Guards the one-time setup in the JobDetailInit branch, so a repeated Init state on this
     * fragment instance does not re-render the header or show the warning dialogs again.
     */
    private var isInitialized: Boolean = false

    /**
     * Shared with the hosting activity and its other fragments, so states emitted there (for
     * example JobStarted) also arrive here.
     */
    private val sharedViewModel: JobDetailViewModel by activityViewModels()

    override fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): View {
        binding = FragmentJobInfoBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed, not just its view.
        sharedViewModel.state.observe(this) { state ->
            when (state) {
                is JobDetailError -> {
                    activity?.let {
                        it.showToast(state.message)
                    }
                    // Error ends any pending load, so the touch block set by JobDetailLoading is
                    // lifted here.
                    toggleProgressView(false)
                }

                is JobDetailInit -> {
                    if (isInitialized) return@observe
                    isInitialized = true
                    renderHeaderView()

                    if (checkNetworkAvailable(requireContext()) && AppVariables.isEZcare) {
                        sharedViewModel.downloadJobInfo()
                    }

                    // ReadOnly returns early, which skips activeNavBar, invalidateOptionsMenu and
                    // updateTimer below, so the nav bar disabled in initView stays disabled. Save
                    // shows its warning but carries on without a start button, and any other mode
                    // offers the start button.
                    if (sharedViewModel.editMode == EditMode.ReadOnly) {
                        MaterialAlertDialogBuilder(requireContext()).setTitle(
                            resources.getString(R.string.warning)
                        ).setMessage(
                            java.lang.String.format(
                                resources.getString(R.string.job_info_readonly),
                                sharedViewModel.windowsStartDate
                            )
                        ).setPositiveButton(
                            resources.getString(R.string.ok)
                        ) { _, _ -> }.show()
                        return@observe
                    } else if (sharedViewModel.editMode == EditMode.Save) {
                        MaterialAlertDialogBuilder(requireContext()).setTitle(
                            resources.getString(R.string.warning)
                        ).setMessage(
                            java.lang.String.format(
                                resources.getString(R.string.job_info_edit),
                                sharedViewModel.windowsStartDate
                            )
                        ).setPositiveButton(
                            resources.getString(R.string.ok)
                        ) { _, _ -> }.show()
                    } else {
                        showStartButton()
                    }

                    (requireActivity() as? JobDetailActivity)?.let {
                        it.activeNavBar()
                        it.invalidateOptionsMenu()
                    }

                    updateTimer()
                }

                JobDetailLoading -> {
                    toggleProgressView(true)
                }

                is JobDetailSuccess -> {
                    XLog.i("JobDetailSuccess - info")
                }

                is JobDetailDocDownloaded -> {
                    activity?.let {
                        it.showToast(state.message)
                    }
                    toggleProgressView(false)
                    // A downloaded document changes the header group list, so the info adapter is
                    // rebuilt from fresh view-model data.
                    renderHeaderGroup()
                }

                is JobDetailRelatedRepDownloaded -> {
                    // Updates the existing adapter in place instead of rebuilding it, so
                    // renderHeaderGroup must have run before this state arrives.
                    infoAdapter.updateData(state.list)
                }

                is JobReloaded, JobDeleted, JobRejected -> {
                    // Reloaded, deleted or rejected jobs leave nothing valid to show, so the whole
                    // detail activity closes.
                    requireActivity().finish()
                }

                JobDataUploaded -> {
                    toggleProgressView(false)
                }

                JobDataPhotoUploaded -> {
                    toggleProgressView(false)
                }

                // After a start, arrival data is uploaded, the timer restarts from the new elapsed
                // time, the user moves to the data fragment and the start button is removed so the
                // job cannot be started twice.
                JobStarted -> {
                    sharedViewModel.uploadArrivalDeparture()
                    updateTimer()

                    (requireActivity() as? JobDetailActivity)?.let { activity ->
                        activity.switchToDataFragment()
                    }

                    hideStartButton()
                }

                else -> {}
            }
        }

        // Each note update re-formats the text and re-attaches the add handler, so the handler is
        // only active once the first note value has arrived.
        sharedViewModel.jobNote.observe(this) {
            val strJobNote = sharedViewModel.getJobNoteStr(it)
            binding.jobNotes.text = strJobNote
            binding.jobNotes.makeScrollableInsideScrollView()

            binding.jobNoteAdd.setOnClickListener {
                JobNoteActivity.actionStart(requireContext(), AppVariables.currentInspectionId)
            }
        }
    }

    override fun initView() {
        (requireActivity() as? JobDetailActivity)?.let {
            // The nav bar stays disabled until the JobDetailInit branch enables it.
            it.disableNavBar()
        }
        // Needed so the framework calls this fragment's onCreateOptionsMenu, onPrepareOptionsMenu
        // and onOptionsItemSelected.
        setHasOptionsMenu(true)
        setMenuBar()

        if (AppVariables.isEZcare) {
            // Only EZcare shows the job timer; elsewhere the chronometer is hidden and updateTimer
            // leaves it alone.
            binding.jobInfoTimer.onChronometerTickListener = EZChronometerTickListener()
        } else {
            binding.jobInfoTimer.isVisible = false
        }

        // Starting a job needs confirmation; the JobStarted state later drives the UI changes.
        binding.btnStart.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext()).setTitle(
                resources.getString(R.string.confirmation)
            ).setMessage(resources.getString(R.string.job_info_start_job))
                .setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
                .setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                    sharedViewModel.startJob()
                }.show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with no data Intent are ignored, even when the request and result codes match.
        if (data == null) return

        // Result of the reassign web page; the job is removed locally once reassigned
        if (requestCode == AppVariables.RESULT_CODE_WEB_REASSIGN && resultCode == AppVariables.RESULT_CODE_WEB_REASSIGN) {
            val webFlag = data.getIntExtra(AppVariables.WEB_FLAG, AppVariables.WEB_FLAG_NONE)
            // Only WEB_FLAG_DOWNLOAD deletes the job. A missing extra reads as WEB_FLAG_NONE and
            // leaves it.
            if (webFlag == AppVariables.WEB_FLAG_DOWNLOAD) {
                sharedViewModel.deleteJob()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.job_info_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        XLog.i("onPrepareOptionsMenu")
        // For EZcare, delete is hidden and the overflow "more" item is shown; for other builds
        // both keep whatever visibility the menu resource gives them.
        menu.findItem(R.id.menu_info_delete)?.let {
            if (AppVariables.isEZcare) {
                it.isVisible = false
            }
        }

        menu.findItem(R.id.menu_info_more)?.let {
            if (AppVariables.isEZcare) {
                it.isVisible = true
            }
        }

        // jobDetail may not be loaded yet when the menu is first prepared; the guard avoids
        // reading it early, and the reload item is then only shown when the job status is "C".
        if (sharedViewModel.isDataInitialized()) {
            menu.findItem(R.id.menu_info_reload)?.let {
                it.isVisible = sharedViewModel.jobDetail.header.status == "C"
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_info_delete -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(resources.getString(R.string.confirmation))
                    setMessage(resources.getString(R.string.job_info_delete_job))
                    setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
                    setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                        sharedViewModel.deleteJob()
                    }
                    show()
                }
                return true
            }

            R.id.menu_info_note -> {
                JobNoteActivity.actionStart(requireContext(), AppVariables.currentInspectionId)
                return true
            }

            R.id.menu_info_reload -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setTitle(resources.getString(R.string.confirmation))
                    setMessage(resources.getString(R.string.job_info_reload_job))
                    setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
                    setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                        sharedViewModel.updateJobToIncomplete()
                    }
                    show()
                }
                return true
            }

            R.id.menu_info_map -> {
                // Coordinates win when both parse as doubles: latitude "12.5" and longitude
                // "-3.25" give "12.5,-3.25". If either is blank or not a number, the URL-encoded
                // full address is sent instead.
                val jobInfo = sharedViewModel.jobDetail
                val latitude = jobInfo.header.latitude.toDoubleOrNull()
                val longitude = jobInfo.header.longitude.toDoubleOrNull()
                val location = if (latitude != null && longitude != null) {
                    "$latitude,$longitude"
                } else {
                    Uri.encode(jobInfo.header.fullAddress)
                }
                openGoogleMapsForDirections(requireContext(), location)
                return true
            }

            R.id.menu_info_more -> {
                // Finds the toolbar's action view for this item so the popup is anchored under it.
                val view = requireView().findViewById<View>(R.id.menu_info_more)
                showMenu(view!!, R.menu.job_info_menu_sub)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMenu(v: View, @MenuRes menuRes: Int) {
        val popup = PopupMenu(AppVariables.context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        // Roles "IA" and "ID" count as inspector and bypass the housekeeper and create/reassign
        // permission checks.
        val isInspector = AppVariables.userRole == "IA" || AppVariables.userRole == "ID"
        if (isInspector || (!sharedViewModel.isHousekeeper && sharedViewModel.allowCreatingReassigning())) {
            // Create and reassign need a property id; reassign also needs inspector role or
            // allowReassignJob, so it never shows without create.
            if(sharedViewModel.jobDetail.header.propertyId.length > 0 ) {
                popup.menu.findItem(R.id.menu_info_create).isVisible = true
                if (isInspector || sharedViewModel.allowReassignJob()) {
                    popup.menu.findItem(R.id.menu_info_reassign).isVisible = true
                }
            }
        }
        // Reject is offered only when permitted and the job status is "N" or "A".
        if (sharedViewModel.allowRejectJob() && (sharedViewModel.jobDetail.header.status == "N" || sharedViewModel.jobDetail.header.status == "A")) {
            popup.menu.findItem(R.id.menu_info_reject).isVisible = true
        }
        if(sharedViewModel.jobDetail.header.propertyId.length > 0) {
            popup.menu.findItem(R.id.menu_info_unit).isVisible = true
        }

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_info_unit -> {
                    showUnit()
                }
                R.id.menu_info_reject -> {
                    showReject()
                }

                R.id.menu_info_reassign -> {
                    showReassign()
                }

                R.id.menu_info_create -> {
                    showCreateJob()
                }
            }
            // Returns true for every item, so all popup clicks count as handled, even ones not
            // matched above.
            true
        }
        popup.show()
    }

    private fun showUnit() {
        // Builds a relative page path; with inspectorId 17 and propertyId P9 the result is
        // "/downloads/downLoadSMS.aspx?id=17&type=propertyDetail&p=P9".
        var url = String.format("/downloads/downLoadSMS.aspx?id=%s&type=%s", AppVariables.inspectorId, "propertyDetail")
        url += "&p=" + sharedViewModel.jobDetail.header.propertyId
        WebViewActivity.actionStart(
            requireContext(), this, url, getString(R.string.menu_info_unit_desc)
        )
    }

    private fun showCreateJob() {
        // Same page as showUnit with type "newjob", keyed by property id.
        var url = String.format("/downloads/downLoadSMS.aspx?id=%s&type=%s", AppVariables.inspectorId, "newjob")
        url += "&p=" + sharedViewModel.jobDetail.header.propertyId
        WebViewActivity.actionStart(
            requireContext(), this, url, getString(R.string.menu_info_create_desc)
        )
    }

    private fun showReassign() {
        // Keyed by the job's inspection id ("&j=") rather than the property id, because
        // reassignment acts on this job.
        var url = String.format("/downloads/downLoadSMS.aspx?id=%s&type=%s", AppVariables.inspectorId, "reassign")
        url += "&j=" + sharedViewModel.jobDetail.header.inspectionId
        // The request code RESULT_CODE_WEB_REASSIGN routes the page's result back to
        // onActivityResult.
        WebViewActivity.actionStart(
            requireContext(),
            this,
            url,
            getString(R.string.menu_info_reassign_desc),
            AppVariables.RESULT_CODE_WEB_REASSIGN
        )
    }

    private fun showReject() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(resources.getString(R.string.confirmation))
            setMessage(resources.getString(R.string.job_info_reject_job))
            setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
            setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                sharedViewModel.rejectJob()
            }
            show()
        }
    }

    /**
     * While visible, FLAG_NOT_TOUCHABLE makes the activity window ignore all touches. It is
     * cleared only by the error, document-download and upload branches of the state observer, or
     * by a later call with false.
     */
    private fun toggleProgressView(visible: Boolean) {

        binding.jobInfoProgressBar.isVisible = visible
        if (visible) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun showStartButton() {
        // A job with a start date has already been started, so the button stays hidden.
        if (sharedViewModel.jobDetail.header.startDate == null) {
            binding.buttonContainer.isVisible = true
        }
    }

    private fun hideStartButton() {
        binding.buttonContainer.isVisible = false
    }

    private fun renderHeaderView() {
        val jobInfo = sharedViewModel.jobDetail

        // EZcare puts the job description in the title and the short address in the subtitle;
        // other builds swap them.
        if (AppVariables.isEZcare) {
            binding.jobTitle.text = jobInfo.header.jobDesc()
            binding.jobSubTitle.text = jobInfo.header.shortAddress
        } else {
            binding.jobTitle.text = jobInfo.header.shortAddress
            binding.jobSubTitle.text = jobInfo.header.jobDesc()
        }

        // In both branches the urgent icon lands on the line holding jobDesc, the title for EZcare
        // and the subtitle otherwise.
        if (jobInfo.header.isUrgent) {
            if (AppVariables.isEZcare) {
                binding.jobTitle.text = getSpannableString(binding.jobTitle.text.toString())
            } else {
                binding.jobSubTitle.text = getSpannableString(binding.jobSubTitle.text.toString())
            }
        }

        sharedViewModel.headerPhoto?.let { photo ->
            binding.jobHeaderImageSection.isVisible = true

            val requestOptions = RequestOptions().placeholder(R.drawable.placeholder)
                .transforms(CenterCrop(), RoundedCorners(25))

            // Type 1 photos load from their URL; all other types load from the file of that name
            // in the job's local photo folder.
            if (photo.type == 1) {
                Glide.with(requireContext()).load(photo.url).apply(requestOptions)
                    .into(binding.jobHeaderImage)
            } else {
                val dir = PhotoUtils.getOutputJobFolder(photo.inspectionId)
                Glide.with(requireContext())
                    .load(File("${dir.absoluteFile}/" + photo.fileName))
                    .apply(requestOptions)
                    .into(binding.jobHeaderImage)
            }

            // Type 6 photos get no link indicator and no click handler, so tapping them opens
            // nothing.
            if (photo.type == 6) {
                binding.jobHeaderImageLinker.isVisible = false
            } else {
                binding.jobHeaderImageSection.setOnClickListener {
                    if (photo.type == 6) return@setOnClickListener
                    val activity = requireActivity()
                    if (activity is JobDetailActivity) {
                        activity.openWebViewPhoto(photo.stage, photo.type)
                    }
                }
            }
        }

        // Maintenance and linen notes are HTML; LinkMovementMethod makes their links tappable, and
        // each note shows only when its view-model check passes and the text is non-empty.
        if (sharedViewModel.showMaintenanceNote() && (jobInfo.header.maintenanceNote.isNotEmpty())
        ) {
            binding.jobMaintenanceNoteView.isVisible = true
            binding.jobMaintenanceNote.text =
                Html.fromHtml(jobInfo.header.maintenanceNote, Html.FROM_HTML_MODE_LEGACY)
            binding.jobMaintenanceNote.movementMethod = LinkMovementMethod.getInstance()
            binding.jobMaintenanceNote.makeScrollableInsideScrollView()
        } else {
            binding.jobMaintenanceNoteView.isVisible = false
        }

        if (sharedViewModel.showLinenNote() && (jobInfo.header.linenNote.isNotEmpty())) {
            binding.jobLinenNoteView.isVisible = true
            binding.jobLinenNote.text =
                Html.fromHtml(jobInfo.header.linenNote, Html.FROM_HTML_MODE_LEGACY)
            binding.jobLinenNote.movementMethod = LinkMovementMethod.getInstance()
            binding.jobLinenNote.makeScrollableInsideScrollView()
        } else {
            binding.jobLinenNoteView.isVisible = false
        }

        if (jobInfo.header.note.isEmpty()) {
            binding.jobInstructionView.isVisible = false
        } else {
            binding.jobInstructionView.isVisible = true
            binding.jobInstruction.text = jobInfo.header.note
            binding.jobInstruction.makeScrollableInsideScrollView()
        }

        val unitNote = getUnitNote(jobInfo)
        // Because && binds tighter than ||, the unit note is hidden when it is empty, or when the
        // build is EZcare and housekeeping notes are not allowed.
        if (unitNote.isEmpty() || AppVariables.isEZcare && !sharedViewModel.showHouseKeepingNote()) {
            binding.jobUnitNoteView.isVisible = false
        } else {
            binding.jobUnitNoteView.isVisible = true
            binding.jobUnitNote.text = Html.fromHtml(unitNote, Html.FROM_HTML_MODE_LEGACY)
            binding.jobUnitNote.movementMethod = LinkMovementMethod.getInstance()
            binding.jobUnitNote.makeScrollableInsideScrollView()
            if (AppVariables.isEZcare) {
                binding.jobUnitNoteTitle.text = getString(R.string.job_info_unit_note)
            }
        }

        if (AppVariables.isEZcare) {
            binding.jobOpenIssues.isVisible = true
            // The open-issues page is keyed by AppVariables.currentInspectionId, not by
            // jobDetail.header.inspectionId.
            binding.jobOpenIssuesLinker.setOnClickListener {
                var url =
                    String.format("/downloads/downLoadSMS.aspx?id=%s&type=%s", AppVariables.inspectorId, "IssueLatest")
                url += "&j=" + AppVariables.currentInspectionId
                WebViewActivity.actionStart(
                    requireContext(), this, url, getString(R.string.job_info_open_issues)
                )
            }
        }

        // Service items and the header group are rendered last, creating both adapters for this
        // header.
        renderServiceItems()
        renderHeaderGroup()
    }

    private fun updateTimer() {
        // Refreshes timerElapsedTime and timerRunning on the view model before the chronometer
        // reads them.
        sharedViewModel.updateTimerElapsedTime()

        if (AppVariables.isEZcare) {
            if (sharedViewModel.timerElapsedTime == 0L) {
                binding.jobInfoTimer.base = SystemClock.elapsedRealtime()
            } else {
                // Elapsed time is in seconds and Chronometer.base is in milliseconds of
                // elapsedRealtime, so 90 seconds sets base to now minus 90000 and the display
                // starts at 01:30.
                binding.jobInfoTimer.base =
                    SystemClock.elapsedRealtime() - sharedViewModel.timerElapsedTime * 1000
            }

            if (sharedViewModel.timerRunning) {
                binding.jobInfoTimer.start()
            } else {
                binding.jobInfoTimer.stop()
            }
        }
    }

    /**
     * Add important flag
     */
    private fun getSpannableString(desc: String): SpannableString {
        val spannableString = SpannableString(desc)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_important)
        drawable?.let {
            // Sizes the icon to a 20dp square; without bounds a drawable has zero size and the
            // span would draw nothing.
            val width = 20.dpToPx(requireContext())
            val height = width

            val left = 0
            val top = 0
            val right = width
            val bottom = height

            it.setBounds(left, top, right, bottom)
        }

        val imageSpan = if (drawable != null) CenteredImageSpan(drawable) else null
        // The span covers index 0 to 1, so the icon is drawn in place of the first character
        // instead of before it.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Keeps only the last inspection-log entry of type "2": entries "a" and "b" of that type give
     * "b\n", and no such entry gives "".
     */
    private fun getUnitNote(jobInfo: JobInfoModel): String {
        var note = ""
        jobInfo.inspLog.forEach {
            if (it.type == "2") {
                note = "${it.log}\n"
            }
        }
        return note
    }

    private fun renderServiceItems() {
        val serviceItems = sharedViewModel.getServiceItems()

        if (serviceItems.isEmpty()) {
            binding.jobServiceView.isVisible = false
        } else {
            binding.jobServiceView.isVisible = true
        }

        // Creating a fresh adapter and layout manager each call replaces whatever list was shown
        // before.
        serviceAdapter = JobInfoServiceAdapter(serviceItems)
        val layoutManager = LinearLayoutManager(context)

        binding.jobServiceRecyclerView.layoutManager = layoutManager
        binding.jobServiceRecyclerView.adapter = serviceAdapter
    }

    private fun renderHeaderGroup() {
        /* Header group */
        val headerGroup = sharedViewModel.getHeaderGroupData()
        // Converted with toList so the adapter gets a fixed snapshot; later changes reach the list
        // only through another rebuild or infoAdapter.updateData.
        val headerList = headerGroup.toList()
        infoAdapter = JobInfoAdapter(requireContext(), headerList, this)

        val layoutManager = LinearLayoutManager(context)
        binding.jobInfoRecyclerView.layoutManager = layoutManager
        binding.jobInfoRecyclerView.adapter = infoAdapter
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The timer is refreshed on both hide and show. Only on show is the toolbar made the
        // activity's support action bar again, so this fragment's menu and navigation button
        // apply.
        updateTimer()
        if (!hidden) {
            setMenuBar()
        }
    }

    /**
     * Makes this fragment's toolbar the activity's support action bar and hides its title, so only
     * the fragment's menu items show there.
     */
    private fun setMenuBar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.jobInfoToolbar)

        (requireActivity() as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(false)
        }

        // The toolbar's navigation button closes the whole detail activity, not just this
        // fragment.
        binding.jobInfoToolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    /*
         JobInfoItemClicked click listener implementation.
          */
    override fun onClick(type: JobInfoItemType, docType: String, name: String) {
        // A document title row starts a DownloadDoc sync for its docType, whose result returns as
        // JobDetailDocDownloaded. A document row opens the file already stored in the job folder.
        when (type) {
            JobInfoItemType.DocumentTitle -> {
                sharedViewModel.sync(
                    SyncType.DownloadDoc,
                    docType
                )
            }

            JobInfoItemType.Document -> {
                val type = getMimeType(name)
                // Slashes are removed from the name so the file resolves directly inside the job
                // folder: "a/b.pdf" becomes "ab.pdf".
                val dir = PhotoUtils.getOutputJobFolder(AppVariables.currentInspectionId)
                // The authority packageName + ".fileprovider" must match a FileProvider declared
                // under that name, or getUriForFile throws.
                val outputUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".fileprovider",
                    File("${dir.absoluteFile}/" + name.replace("/", ""))
                )
                // An unknown MIME type is passed as an empty string rather than null.
                openDocument(requireContext(), outputUri, type ?: "")
            }

            else -> {}
        }
    }

    /**
     * Callback from JobInfoAdapter after a value is copied; it only confirms with a toast.
     */
    override fun onCopy() {
        activity?.let {
            it.showToast(resources.getString(R.string.copy_string))
        }
    }

    /**
     * The read-URI grant lets the chosen viewer app open the content URI. If no installed app
     * handles the type, ActivityNotFoundException is caught and a toast is shown instead of
     * crashing.
     */
    private fun openDocument(context: Context, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity?.let {
                it.showToast(
                    resources.getString(R.string.job_info_no_application)
                )
            }
        }
    }

}

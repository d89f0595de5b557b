/*
 * Runs the screen for reporting an issue on the current inspection, where the user picks a
 * priority, writes a note, chooses an issue bucket, adds photos through the camera screen, and
 * then sends or saves the issue. Control moves through the view model's state LiveData. The init
 * state binds the fields and starts watching photos. The loading state blocks touches behind a
 * progress bar. The saved state starts sendIssue, and the success or error state shows a message
 * and closes the screen. The selected priority button and the issueSend flag are shared by the
 * click handlers and the toolbar back action.
 */
package com.calnonex.ezmobile.ui.job

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityReportIssueBinding
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.IssueStatus
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.ui.camera.CameraActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.convertToPhotoItem
import com.calnonex.ezmobile.utils.multilineIme
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportIssueActivity: Hilt_ReportIssueActivity(), IssueCameraClicked, View.OnClickListener {
    companion object {
        /**
         * Starts the screen through the given fragment, so the result comes back to that
         * fragment's onActivityResult under requestCode. The context is only used to build the
         * intent.
         */
        fun actionStart(context: Context, fragment: BaseFragment, requestCode: Int) {
            val intent = Intent(context, ReportIssueActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var binding: ActivityReportIssueBinding

    /**
     * binding is lateinit and is assigned only here, so this must run before any other member
     * reads binding.
     */
    override fun getLayoutView(): View {
        binding = ActivityReportIssueBinding.inflate(layoutInflater)
        return binding.root
    }

    private val viewModel by viewModels<ReportIssueViewModel>()
    /**
     * Becomes true once a send ends in success or error. The toolbar back action checks it so it
     * does not save the issue again.
     */
    private var issueSend = false

    override fun initData() {
        viewModel.state.observe(this) {
            when (it) {
                ReportIssueInit -> {
                    // This observer is registered only after the init state arrives. Each photo
                    // list gets one entity named PHOTO_TAKEN_PLACEHOLDER appended at the end, so
                    // two photos become three grid items with the placeholder last.
                    viewModel.reportIssuePhoto.observe(this) { photos ->
                        val placeholder = InspAttEntity(inspectionId = AppVariables.currentInspectionId,
                            name = "PHOTO_TAKEN_PLACEHOLDER")
                        photoAdapter.updateData(photos.plus(placeholder).convertToPhotoItem())
                    }

                    // initUI runs before downloadIssueBucket. The bucket container check in initUI
                    // therefore sees only the buckets the view model already holds at that moment.
                    initUI()
                    viewModel.downloadIssueBucket()
                }
                ReportIssueLoading -> {
                    toggleProgressView(true)
                }
                is ReportIssueSaved -> {
                    // Reaching the saved state leads straight into sending. The view model's next
                    // state decides whether success or error follows.
                    viewModel.sendIssue()
                }
                is ReportIssueSuccess -> {
                    issueSend = true
                    toggleProgressView(false)
                    showToast(it.message)
                    finish()
                }
                is ReportIssueError -> {
                    // Error is handled exactly like success. The flag is set, the message is shown
                    // and the screen closes.
                    issueSend = true
                    toggleProgressView(false)
                    showToast(it.message)
                    finish()
                }
            }
        }
    }

    private lateinit var photoAdapter: JobPhotoAdapter
    override fun initView() {
        window.statusBarColor = getColor(R.color.white)
        // let the window draw the status bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.reportIssueToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.reportIssueToolbarTitle.text = getString(R.string.report_issue_title)
        binding.reportIssueToolbar.setNavigationOnClickListener {
            // Leaving by the toolbar arrow saves the current priority and note, unless a send
            // already finished. finish runs in both cases.
            if (!issueSend) {
                viewModel.saveIssue(getPriority(), binding.reportIssueNote.text.toString())
            }
            finish()
        }

        // Photos are shown in a grid of three columns.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.reportIssueRecyclerView.layoutManager = gridLayoutManager
        photoAdapter = JobPhotoAdapter(
            mContext = this,
            items = listOf(),
            onShowToolBar = {
                if (it == 0) {
                    // An onShowToolBar value of 0 shows the photo item menu. Any other value
                    // clears the menu.
                    showPhotoItemMenu()
                } else {
                    showDefaultMenu()
                }
            },
            cameraListener = this,
            null,
        )
        binding.reportIssueRecyclerView.adapter = photoAdapter
        binding.reportIssueNote.clearFocus()
    }

    private fun showPhotoItemMenu() {
        binding.reportIssueToolbar.menu.clear()
        binding.reportIssueToolbar.inflateMenu(R.menu.job_photo_item_menu)
        // Relabel is hidden, so delete is the only photo action offered.
        binding.reportIssueToolbar.menu.findItem(R.id.menu_photo_relabel).isVisible = false
    }

    private fun showDefaultMenu() {
        binding.reportIssueToolbar.menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_photo_delete) {
            MaterialAlertDialogBuilder(this)
                .setTitle(resources.getString(R.string.confirmation))
                .setMessage(resources.getString(R.string.job_photo_delete))
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                    // user declined the action. Do Nothing.
                }
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                    showDefaultMenu()
                    // Passes the ids of every photo currently selected in the adapter to the view
                    // model for deletion.
                    viewModel.deletePhoto(photoAdapter.selectedItems.toLongArray())
                }
                .show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toggleProgressView(visible: Boolean) {
        binding.issueProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        // While the progress bar is shown, the window ignores touches, so no second save or send
        // can start. Touches come back when a success or error state hides the bar.
        if (visible) {
            // block ui
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private var selectedPriority: Button? = null
    private fun initUI() {
        binding.reportIssueNote.setText(viewModel.currentIssue.comment)
        binding.reportIssueNote.multilineIme(6)

        binding.reportIssueUrgent.setOnClickListener(this)
        binding.reportIssueHigh.setOnClickListener(this)
        binding.reportIssueMedium.setOnClickListener(this)
        binding.reportIssueLow.setOnClickListener(this)

        binding.reportIssueSend.setOnClickListener(this)
        binding.reportIssueBucketName.setOnClickListener(this)
        // Restores the stored priority. Any other value, including the empty string from
        // getPriority, leaves all four buttons unselected and selectedPriority null.
        when (viewModel.currentIssue.priority) {
            "Urgent" -> {
                binding.reportIssueUrgent.isSelected = true
                selectedPriority = binding.reportIssueUrgent
            }
            "High" -> {
                binding.reportIssueHigh.isSelected = true
                selectedPriority = binding.reportIssueHigh
            }
            "Medium" -> {
                binding.reportIssueMedium.isSelected = true
                selectedPriority = binding.reportIssueMedium
            }
            "Low" -> {
                binding.reportIssueLow.isSelected = true
                selectedPriority = binding.reportIssueLow
            }
        }

        // The bucket container is only ever made visible here, and only when buckets exist; this
        // code never hides it.
        if (viewModel.issueBuckets.isNotEmpty()) {
            binding.reportIssueIssueBucketContainer.visibility = View.VISIBLE
        }
        // A qcTypeId of 0 means no bucket is chosen, which matches the 0 stored when the picker
        // returns no code. A name lookup that comes back empty leaves the label unchanged.
        if (viewModel.currentIssue.qcTypeId != 0) {
            val name = viewModel.getIssueBucketName(viewModel.currentIssue.qcTypeId)
            if (name.isNotEmpty()) {
                binding.reportIssueBucketName.text = name
            }
        }

        binding.reportIssueOpenIssuesLinker.setOnClickListener {
            // With inspectorId 12 and inspection 34, the link is
            // "/downloads/downLoadSMS.aspx?id=12&type=IssueLatest&j=34". This relative path is
            // passed to the web view screen as is.
            val link = String.format(
                "/downloads/downLoadSMS.aspx?id=%s&type=%s",
                AppVariables.inspectorId,
                "IssueLatest"
            ) + "&j=" + AppVariables.currentInspectionId

            WebViewActivity.actionStartByActivity(
                context = this@ReportIssueActivity,
                activity = this@ReportIssueActivity,
                url = link,
                title = getString(R.string.job_info_open_issues),
            )
        }
    }

    override fun onCameraClicked() {
        binding.reportIssueNote.clearFocus()
        // Stage code "RI" and the current issue id go to the camera screen together with an empty
        // list. The note loses focus first.
        CameraActivity.actionStart(
            context = this,
            inspectionId = AppVariables.currentInspectionId,
            stageCode = "RI",
            stageDesc = getString(R.string.report_issue_photo_desc),
            list = arrayListOf(),
            issueId = viewModel.currentIssue.id,
        )
    }

    override fun onClick(v: View) {
        binding.reportIssueNote.clearFocus()
        // Every click clears the note's focus first. The send and bucket views are handled by id.
        // Any other view is cast to Button, because the only other views given this listener are
        // the four priority buttons.
        when (v.id) {
            R.id.reportIssueSend -> {
                sendIssue()
            }
            R.id.reportIssueBucketName -> {
                selectIssueBucket()
            }
            else -> {
                // priority button
                togglePriorityButton(v as Button)
            }
        }
    }

    private fun sendIssue() {
        // When a network is available, the issue is saved with Saved status plus the extra true
        // argument. Without a network, the same save runs without that argument and a toast is
        // shown.
        if (checkNetworkAvailable(this)) {
            viewModel.saveIssue(getPriority(), binding.reportIssueNote.text.toString(), status = IssueStatus.Saved.value, true)
        } else {
            // save the issue but haven't synced
            viewModel.saveIssue(getPriority(), binding.reportIssueNote.text.toString(), status = IssueStatus.Saved.value)
            showToast(getString(R.string.no_network))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data returns early, so a picker closed without data changes nothing.
        if (data == null) return

        // 1011 matches the request code used in selectIssueBucket. The result code is compared
        // with the SelectIssueBucket value, not with RESULT_OK.
        if (requestCode == 1011 && resultCode == SelectListType.SelectIssueBucket.value) {
            data.getStringExtra("EXTRA_SELECT_CODE")?.apply {
                // toInt throws NumberFormatException if the returned code is not a whole number.
                val id = toInt()
                val name = viewModel.getIssueBucketName(id)
                if (name.isNotEmpty()) {
                    binding.reportIssueBucketName.text = name
                }

                viewModel.updateIssueBucket(id)
            } ?: run {
                binding.reportIssueBucketName.text = ""
                viewModel.updateIssueBucket(0)
            }
        }
    }

    private fun selectIssueBucket() {
        val listItems = viewModel.generateIssueBucketListModel()

        SelectListActivity.actionStartByActivity(
            context = this,
            activity = this,
            requestCode = 1011,
            list = listItems,
            selectType = SelectListType.SelectIssueBucket,
        )
    }

    private fun togglePriorityButton(button: Button) {
        // Tapping the selected button again deselects it, so getPriority returns "". If High is
        // selected and Low is tapped, High is cleared and Low becomes the selection.
        if (button == selectedPriority) {
            // toggle off
            button.isSelected = false
            selectedPriority = null
        } else {
            selectedPriority?.isSelected = false
            button.isSelected = true
            selectedPriority = button
        }
    }

    private fun getPriority(): String {
        // Maps by button identity. A null or unmatched selection gives the empty string.
        return when (selectedPriority) {
            binding.reportIssueUrgent -> "Urgent"
            binding.reportIssueHigh -> "High"
            binding.reportIssueMedium -> "Medium"
            binding.reportIssueLow -> "Low"
            else -> ""
        }
    }
}

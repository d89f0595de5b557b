/*
 * Runs the job list screen: it shows the view model's sorted jobs in a RecyclerView, lets the user
 * sort, filter and search them, and starts download, upload, sync, reset and photo upload work.
 * View model calls report back through the state LiveData, whose observer hides the progress
 * overlay, shows toasts or dialogs, and can start a second download or sync. Most menu entries
 * open a web page built from the inspector id and a type key and set toWebView, which onResume
 * reads to pick its download. The list observer in initData uses the adapter and swipe callback
 * that initView creates; reading either lateinit field before that throws.
 */
package com.calnonex.ezmobile.ui.list

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.SearchView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.core.FlavorSpecificBehavior
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityJobListBinding
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.common.MapActivity
import com.calnonex.ezmobile.ui.common.MapType
import com.calnonex.ezmobile.ui.common.WebViewActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import com.calnonex.ezmobile.ui.more.MoreActivity
import com.calnonex.ezmobile.ui.note.MessageListActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.SwipeCallback
import com.calnonex.ezmobile.utils.SwipeCallbackActions
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.areSameDay
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.getIntervalMinutes
import com.calnonex.ezmobile.utils.showToast
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * Implements three listeners: OnClickListener for the header buttons and the sort/filter panel,
 * SortFilterClicked for a picked sort or filter row (onItemClick), and JobUploadPhotoClicked for
 * the per-job photo upload button (onUploadPhotoClick).
 */
@AndroidEntryPoint
class JobListActivity : Hilt_JobListActivity(), View.OnClickListener, SortFilterClicked,
    JobUploadPhotoClicked {
    private lateinit var binding: ActivityJobListBinding
    private val viewModel: JobListViewModel by viewModels()
    /**
     * Assigned only by the list observer in initData. The map button reads it, so a map tap before
     * the first list emission throws.
     */
    private lateinit var jobList: List<BaseListItemModel>
    private lateinit var jobListAdapter: JobListAdapter
    private lateinit var sortFilterAdapter: SortFilterAdapter
    /**
     * Created only when AppVariables.isEZcare is false, and every use of it sits behind the same
     * check.
     */
    private lateinit var swipeCallback: SwipeCallback
    /**
     * Set to true by most web-page launchers. onResume clears it on the paths that start a
     * download, and then calls down(false) instead of down(true), so the acceptance check is
     * skipped.
     */
    private var toWebView = false

    companion object {
        /**
         * Plain launcher with no extras. The screen reads all its inputs from AppVariables and
         * DataStoreUtils.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, JobListActivity::class.java))
        }
    }

    /**
     * Assigns binding, so every later access to binding depends on this having run first.
     */
    override fun getLayoutView(): View {
        binding = ActivityJobListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // With isEZcare and role "RE" the screen only opens the admin web page (see initView), so
        // the list observer is never registered.
        if (AppVariables.isEZcare && AppVariables.userRole == "RE") return
        // Each emission replaces jobList, resets the swipe callback before the adapter gets the
        // new rows, and copies the current sort and filter LiveData values into the header labels.
        viewModel.sortedListLiveData.observe(this) { it ->
            jobList = it
            if (!AppVariables.isEZcare) {
                swipeCallback.resetSwipeState()
            }
            jobListAdapter.updateData(it)
            binding.txtSort.text = viewModel.sortOptionLiveData.value
            binding.txtFilter.text = viewModel.filterOptionLiveData.value
        }
    }

    override fun initView() {
        // Runs before the role check, so users who only get the admin page still get the update
        // check.
        checkNewVersion()
        if (AppVariables.isEZcare && AppVariables.userRole == "RE") {
            // Opens the admin page with request code 1013. Returning early skips all list wiring.
            // A Logout result from that page is handled in onActivityResult.
            showAdminWeb()
            return
        }
        viewModel.removeNeedDeletedJobs()
        viewModel.clearPhotoAlbum()
        window.statusBarColor = getColor(R.color.white)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        if (AppVariables.isEZcare) {
            binding.listEZLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    this@JobListActivity,
                    R.drawable.ic_ezcare_app
                )
            )
        }
        binding.listMore.setOnClickListener(this)
        binding.listSearch.setOnClickListener(this)
        binding.sortView.setOnClickListener(this)
        binding.filterView.setOnClickListener(this)
        binding.listMap.setOnClickListener(this)
        binding.listMessage.setOnClickListener(this)
        binding.listSortFilterListView.setOnClickListener(this)
        setRefreshLayout()

        // The adapter starts with no rows. The filter falls back to "" while its LiveData has no
        // value. The ignoreStartDateTime value taken here is refreshed on every JobListSuccess.
        jobListAdapter = JobListAdapter(
            this,
            emptyList(),
            viewModel.filterOptionLiveData.value ?: "",
            this,
            viewModel.ignoreStartDateTime()
        )
        val layoutManager = LinearLayoutManager(this)
        binding.listRecyclerView.layoutManager = layoutManager
        binding.listRecyclerView.adapter = jobListAdapter

        if (!AppVariables.isEZcare) {
            // Swipe-to-delete exists only when isEZcare is false. The right-side action acts only
            // on JobListItemModel rows, so other BaseListItemModel rows are ignored.
            swipeCallback = SwipeCallback(object : SwipeCallbackActions {
                override fun onRightClicked(position: Int) {
                    val item = jobListAdapter.getItemAtPosition(position)
                    if (item is JobListItemModel) {
                        MaterialAlertDialogBuilder(this@JobListActivity)
                            .setTitle(resources.getString(R.string.confirmation))
                            .setMessage(resources.getString(R.string.job_info_delete_job))
                            .setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
                            .setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                                viewModel.deleteJob(item.inspectionId)
                            }
                            .show()
                        // show() returns at once, so the swipe is reset as soon as the dialog
                        // appears, not when the user answers. The delete itself happens only if
                        // the user picks Yes.
                        swipeCallback.resetSwipeState()
                    }
                }
            }, jobListAdapter)
            val itemTouchHelper = ItemTouchHelper(swipeCallback)
            itemTouchHelper.attachToRecyclerView(binding.listRecyclerView)
            // The decoration hands the canvas to the swipe callback on every RecyclerView draw,
            // which is how the swipe visuals get painted.
            binding.listRecyclerView.addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun onDraw(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    swipeCallback.onDraw(c)
                }
            })
        }

        sortFilterAdapter = SortFilterAdapter(emptyList(), this)
        val layoutManager2 = LinearLayoutManager(this)
        binding.sortFilterRecyclerView.layoutManager = layoutManager2
        binding.sortFilterRecyclerView.adapter = sortFilterAdapter

        // Each state except JobListInit ends by hiding the progress overlay, which lifts the touch
        // block set during JobListLoading.
        viewModel.state.observe(this) {
            if (it is JobListInit) {
            } else if (it is JobListLoading) {
                toggleProgressView(true)
            } else if (it is JobListError) {
                toggleProgressView(false)
                showToast(this, it.message, Toast.LENGTH_LONG)
                // Only this exact message schedules the move to the login screen, 1000 ms later,
                // giving the long toast time to appear before the activity finishes.
                if (it.message == "Incorrect login or password") {
                    Handler(Looper.getMainLooper()).postDelayed({
                        LoginActivity.actionStart(this)
                        finish()
                    }, 1000)
                }
            } else if (it is JobListSuccess) {
                toggleProgressView(false)
                showToast(this, it.message)
                // The two info dialogs only appear when isEZcare is false and the view model asks
                // for them. The adapter's ignoreStartDateTime and the update check are refreshed
                // after every successful sync.
                if (!AppVariables.isEZcare) {
                    if (viewModel.showIncompleteCancelInfo()) {
                        showIncompleteCancelInfo()
                    }
                    if (viewModel.showAppointmentInfo()) {
                        showAppointmentInfo()
                    }
                }
                jobListAdapter.updateIgnoreStartDateTime(viewModel.ignoreStartDateTime())
                checkNewVersion()
            } else if (it is JobListSuccessShowECT) {
                toggleProgressView(false)
                showToast(this, it.message)
                showWaitingFromRep()
            } else if (it is JobListSuccessShowAcceptance) {
                toggleProgressView(false)
                showJobAcceptance()
            } else if (it is JobListSuccessNotShowAcceptance) {
                toggleProgressView(false)
                if (it.type == SyncType.AutoDownload) {
                    down(false)
                } else {
                    sync(false)
                }
            }
        }

        if (AppVariables.isEZcare) {
            binding.listSearch.visibility = View.GONE
        }
        binding.listSearchView.queryHint = getString(R.string.job_list_search_hint)
        binding.listSearchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            // Every keystroke goes to the view model as the search text. Both callbacks return
            // false, so SearchView keeps its default handling.
            override fun onQueryTextChange(p0: String): Boolean {
                viewModel.setSearchText(p0)
                return false
            }
        })
        // SearchView does not expose its close button, so its platform id is looked up by name.
        // The ?.let below skips the override if no such view is found.
        val closeButtonId = binding.listSearchView.context.resources
            .getIdentifier(
                "android:id/search_close_btn",
                null,
                null
            )
        binding.listSearchView.findViewById<ImageView>(
            closeButtonId
        )?.let {
            // Closing collapses the search view and hides it entirely. searchJob makes it visible
            // and expands it again.
            it.setOnClickListener {
                binding.listSearchView.onActionViewCollapsed()
                binding.listSearchView.visibility = View.GONE
            }
        }
    }

    /**
     * Switches between VISIBLE and INVISIBLE, so the panel keeps its layout space while hidden.
     * The panel is also its own click target, so tapping it closes it.
     */
    private fun toggleSortFilterView() {
        if (binding.listSortFilterListView.visibility == View.VISIBLE) {
            binding.listSortFilterListView.visibility = View.INVISIBLE
        } else {
            binding.listSortFilterListView.visibility = View.VISIBLE
        }
    }

    /**
     * Pull-down starts down(true) and pull-up starts upload(). Both animations finish after 500 ms
     * whatever the sync outcome; the progress overlay from the state observer shows the real work.
     * The gestures are enabled only when isEZcare is true.
     */
    private fun setRefreshLayout() {
        val header = ClassicsHeader(this)
        header.setFinishDuration(0)
        header.setEnableLastTime(false)
        val footer = ClassicsFooter(this)
        footer.setFinishDuration(0)
        binding.listRefreshLayout.setRefreshHeader(header)
        binding.listRefreshLayout.setRefreshFooter(footer)
        binding.listRefreshLayout
            .setOnRefreshListener {
                it.finishRefresh(500)
                down(true)
            }
        binding.listRefreshLayout
            .setOnLoadMoreListener {
                it.finishLoadMore(500)
                upload()
            }
        binding.listRefreshLayout.setEnableRefresh(AppVariables.isEZcare)
        binding.listRefreshLayout.setEnableLoadMore(AppVariables.isEZcare)
    }

    /**
     * onResume also runs right after creation, so these checks run when the screen first opens as
     * well as on every return to it.
     */
    override fun onResume() {
        super.onResume()
        if (AppVariables.isEZcare && AppVariables.userRole == "RE") return
        if (AppVariables.isEZcare) {
            // The key is empty until the gestures dialog has been shown once. Saving "1" makes
            // this a one-time prompt.
            if (DataStoreUtils.readStringData("SHOW_GESTURES_SYNC").isEmpty()) {
                showGesturesOfSync()
                DataStoreUtils.saveSyncStringData("SHOW_GESTURES_SYNC", "1")
            }
            TaskManager.checkAndShutdown()
        }
        // With inspectorId 0 no automatic download or upload is attempted.
        if (AppVariables.inspectorId == 0) {
            toWebView = false
            return
        }
        val lastDownloadTime = DataStoreUtils.readDateData("autoDownloadTime")
        // The first resume on a new day always downloads, on either variant. It runs down(false)
        // right after a web page and down(true), with the acceptance check, otherwise.
        if (!lastDownloadTime.areSameDay(Date())) {
            if (toWebView) {
                toWebView = false
                down(false)
            } else {
                down(true)
            }
            return
        }
        // On the same day, only the isEZcare variant acts. Pending uploads come before
        // rejected-job uploads, which come before a refresh. Example: with nothing pending and the
        // last download 11 minutes ago, a download starts; at exactly 10 minutes nothing happens,
        // because the test is strictly greater than 10.
        if (AppVariables.isEZcare) {
            if (viewModel.needUploadJobs()) {
                upload()
            } else if (viewModel.needUploadRejectJobs()) {
                uploadRejectJob()
            } else {
                val diffMinutes = getIntervalMinutes(lastDownloadTime, Date())
                if (diffMinutes > 10) {
                    if (toWebView) {
                        toWebView = false
                        down(false)
                    } else {
                        down(true)
                    }
                }
            }
        }
    }

    // The update checker is provided by the build flavor and loaded by reflection
    private fun checkNewVersion() {
        // The chosen class must be on the classpath with a public no-argument constructor,
        // otherwise Class.forName or newInstance throws here. Any unmatched value throws
        // IllegalStateException.
        val behavior = when ("EZMobile") {
            "EZcare" -> Class.forName("com.calnonex.ezcarepro.EZcareFlavor")
                .newInstance() as FlavorSpecificBehavior

            "EZMobile" -> Class.forName("com.calnonex.ezmobile.EZMobileFlavor")
                .newInstance() as FlavorSpecificBehavior

            else -> throw IllegalStateException("Unknown flavor")
        }
        // false is passed as the second argument to checkForUpdates on every call from this
        // screen.
        behavior.checkForUpdates(this, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.listMore -> {
                // Each variant inflates its own menu resource, and showMenu then adjusts item
                // visibility per role.
                if (AppVariables.isEZcare) {
                    showMenu(v, R.menu.job_list_menu_vr)
                } else {
                    showMenu(v, R.menu.job_list_menu)
                }
            }

            R.id.listSearch -> {
                searchJob()
            }

            R.id.listMessage -> {
                MessageListActivity.actionStart(this)
            }

            // Only rows with type 1 that are JobListItemModel go to the map, launched with request
            // code 1005.
            R.id.listMap -> {
                MapActivity.actionStartByActivity(
                    this,
                    this,
                    1005,
                    MapType.MapList,
                    jobList.filter { it.type == 1 }.filterIsInstance<JobListItemModel>())
            }

            // Sort and Filter share one adapter, which is reloaded with the matching options and
            // tagged with the option kind. Because the panel toggles, tapping Filter while the
            // Sort list is showing swaps the data but hides the panel.
            R.id.sortView -> {
                sortFilterAdapter.updateData(
                    viewModel.getSortFilterList(SortFilterOption.Sort),
                    SortFilterOption.Sort
                )
                toggleSortFilterView()
            }

            R.id.filterView -> {
                sortFilterAdapter.updateData(
                    viewModel.getSortFilterList(SortFilterOption.Filter),
                    SortFilterOption.Filter
                )
                toggleSortFilterView()
            }

            R.id.listSortFilterListView -> {
                toggleSortFilterView()
            }
        }
    }

    /**
     * Items not touched here keep the visibility set in the menu resource. Each findItem call
     * relies on that id existing in the inflated menu.
     */
    private fun showMenu(v: View, @MenuRes menuRes: Int) {
        val popup = PopupMenu(AppVariables.context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        // Roles "IA" and "ID" count as pro. Pro users always see create issue, admin and create
        // job on the isEZcare menu, and create job on the other menu.
        val isPro = AppVariables.userRole in listOf("IA", "ID")
        if (AppVariables.isEZcare) {
            // The pay type defaults to "0". "1" reveals the timesheet items, "2" reveals the
            // invoice items, and any other value reveals neither.
            when (DataStoreUtils.readStringData("userPayType", "0")) {
                "1" -> {
                    popup.menu.findItem(R.id.menu_list_createTimeSheet).isVisible = true
                    popup.menu.findItem(R.id.menu_list_viewTimeSheet).isVisible = true
                }

                "2" -> {
                    popup.menu.findItem(R.id.menu_list_createInvoice).isVisible = true
                    popup.menu.findItem(R.id.menu_list_viewInvoice).isVisible = true
                }

                else -> {}
            }
            if (isPro) {
                popup.menu.findItem(R.id.menu_list_create_issue).isVisible = true
            } else {
                popup.menu.findItem(R.id.menu_list_create_issue).isVisible =
                    viewModel.allowCreateIssue()
            }
            popup.menu.findItem(R.id.menu_list_admin).isVisible = isPro
            popup.menu.findItem(R.id.menu_list_unit).isVisible = !viewModel.disableUnits()
            // Pro users and housekeepers can always create jobs. Everyone else depends on
            // allowCreatingReassigning.
            if (isPro || viewModel.isHousekeeper()) {
                popup.menu.findItem(R.id.menu_list_createJob).isVisible = true
            } else {
                popup.menu.findItem(R.id.menu_list_createJob).isVisible =
                    viewModel.allowCreatingReassigning()
            }
        } else {
            popup.menu.findItem(R.id.menu_list_createJob).isVisible = isPro
        }

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.menu_list_sync -> {
                    sync()
                }

                R.id.menu_list_sync_gestures -> {
                    showGesturesOfSync()
                }

                R.id.menu_list_download -> {
                    down(true)
                }

                R.id.menu_list_upload -> {
                    upload()
                }

                R.id.menu_list_resetForm -> {
                    resetForm()
                }

                R.id.menu_list_reportEct -> {
                    reportECTAll()
                }

                R.id.menu_list_completeJobs -> {
                    completeJobs()
                }

                R.id.menu_list_more -> {
                    openMore()
                }

                R.id.menu_list_createJob -> {
                    createJob()
                }

                R.id.menu_list_create_issue -> {
                    showCreateIssue()
                }

                R.id.menu_list_reassign -> {
                    reassignJob()
                }

                R.id.menu_list_createTimeSheet -> {
                    createTimeSheet()
                }

                R.id.menu_list_createInvoice -> {
                    createInvoice()
                }

                R.id.menu_list_viewTimeSheet -> {
                    viewTimeSheet()
                }

                R.id.menu_list_viewInvoice -> {
                    viewInvoice()
                }

                R.id.menu_list_move_inventory -> {
                    moveInventory()
                }

                R.id.menu_list_unit -> {
                    showUnit()
                }

                R.id.menu_list_admin -> {
                    showAdminWeb()
                }

                R.id.menu_list_block_out_times -> {
                    blockOutTime()
                }

                R.id.menu_list_calendar -> {
                    showCalendar()
                }

                R.id.menu_list_search -> {
                    searchJob()
                }
            }
            true
        }
        popup.show() //showing popup menu
    }

    /**
     * A null data Intent ends handling here, even for the logout cases. Code 1004 is the More
     * screen, 1013 the admin page and 1009 the job acceptance page. After the acceptance page, any
     * result syncs without a second acceptance check, which would otherwise lead straight back to
     * that page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 1004 && resultCode == MoreType.Logout.value) {
            LoginActivity.actionStart(this)
            finish()
        } else if (requestCode == 1013 && resultCode == MoreType.Logout.value) {
            LoginActivity.actionStart(this)
            finish()
        } else if (requestCode == 1004 && resultCode == MoreType.RefreshData.value) {
            // RefreshData from the More screen reaches viewModel.sync(SyncType.RefreshData),
            // because checkAcceptance is false.
            sync(false, true)
        } else if (requestCode == 1009) {
            sync(false)
        }
    }

    private fun openMore() {
        MoreActivity.actionStartByActivity(this, this, 1004)
    }

    private fun searchJob() {
        // Shows the search view that the close button hid and expands it for typing.
        binding.listSearchView.visibility = View.VISIBLE
        binding.listSearchView.onActionViewExpanded()
    }

    /**
     * Reached from the JobListSuccessShowECT state. Like the launchers that follow, it builds a
     * page path from the inspector id and a type key, opens it in WebViewActivity and sets
     * toWebView.
     */
    private fun showWaitingFromRep() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "sendECT"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_reportEct)
        )
        toWebView = true
    }

    /**
     * Launched with request code 1009, so returning from this page triggers sync(false) in
     * onActivityResult.
     */
    private fun showJobAcceptance() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "JobAcceptanceApp"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_job_acceptance),
            1009
        )
        toWebView = true
    }

    /**
     * Same page as showWaitingFromRep but with the type key for all ECT reports; it opens from the
     * menu, not from a sync state.
     */
    private fun reportECTAll() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "sendECTAll"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_reportEct)
        )
        toWebView = true
    }

    private fun completeJobs() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "FWeb"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_completeJobs)
        )
        toWebView = true
    }

    /**
     * The create job entry is shown only under the role rules in showMenu.
     */
    private fun createJob() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "newjob"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_createJob)
        )
        toWebView = true
    }

    private fun showCreateIssue() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "newIssue"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_info_create_issue)
        )
        toWebView = true
    }

    private fun reassignJob() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "reassign"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_reassign)
        )
        toWebView = true
    }

    private fun createTimeSheet() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "timesheet"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_createTimeSheet)
        )
        toWebView = true
    }

    /**
     * The invoice and timesheet entries are shown only for the matching stored pay type.
     */
    private fun createInvoice() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "invoice"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_createInvoice)
        )
        toWebView = true
    }

    private fun viewTimeSheet() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "viewTimesheet"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_viewTimeSheet)
        )
    }

    private fun viewInvoice() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "viewInvoice"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_viewInvoice)
        )
        toWebView = true
    }

    private fun moveInventory() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "inventory"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_move_inventory)
        )
        toWebView = true
    }

    private fun showUnit() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "property"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_unit)
        )
        toWebView = true
    }

    /**
     * Launched with request code 1013, which lets a Logout result return the user to the login
     * screen. It is also the whole screen for isEZcare users with role "RE".
     */
    private fun showAdminWeb() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "AdminWeb"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_admin),
            1013
        )
        toWebView = true
    }

    private fun showCalendar() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "calendar"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_calendar)
        )
        toWebView = true
    }

    private fun blockOutTime() {
        val url = String.format(
            "/downloads/downLoadSMS.aspx?id=%s&type=%s",
            AppVariables.inspectorId,
            "blockTime"
        )
        WebViewActivity.actionStartByActivity(
            this,
            this,
            url,
            getString(R.string.menu_list_block_out_times)
        )
        toWebView = true
    }

    /**
     * Opened from the menu and once from onResume on the isEZcare variant. It only explains the
     * pull gestures and has no action.
     */
    private fun showGesturesOfSync() {
        MaterialAlertDialogBuilder(this)
            .setTitle(resources.getString(R.string.job_list_gestures))
            .setMessage(resources.getString(R.string.job_list_gestures_message))
            .setPositiveButton(resources.getString(R.string.got_it)) { _, _ -> }
            .show()
    }

    /**
     * Shown after a successful sync when isEZcare is false and
     * viewModel.showIncompleteCancelInfo() is true.
     */
    private fun showIncompleteCancelInfo() {
        MaterialAlertDialogBuilder(this)
            .setTitle(resources.getString(R.string.info))
            .setMessage(resources.getString(R.string.job_list_info_incomplete_cancel))
            .setPositiveButton(resources.getString(R.string.got_it)) { _, _ -> }
            .show()
    }

    /**
     * Shown after the incomplete/cancel dialog, under the same conditions but gated by
     * viewModel.showAppointmentInfo(), so both dialogs can appear one after the other.
     */
    private fun showAppointmentInfo() {
        MaterialAlertDialogBuilder(this)
            .setTitle(resources.getString(R.string.info))
            .setMessage(resources.getString(R.string.job_list_info_appointment))
            .setPositiveButton(resources.getString(R.string.got_it)) { _, _ -> }
            .show()
    }

    /**
     * With checkAcceptance true (the default) and acceptance allowed, only the acceptance count is
     * requested; the real sync follows from the JobListSuccessNotShowAcceptance state. refreshData
     * is checked only when that path is not taken. Example: the menu Sync calls sync(), then
     * getJobAcceptanceCount(Sync), and with nothing to accept, sync(false) runs
     * viewModel.sync(Sync).
     */
    private fun sync(checkAcceptance: Boolean = true, refreshData: Boolean = false) {
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return
        }
        if (checkAcceptance && viewModel.allowJobAcceptance()) {
            viewModel.getJobAcceptanceCount(SyncType.Sync)
        } else if (refreshData) {
            viewModel.sync(SyncType.RefreshData)
        } else {
            viewModel.sync(SyncType.Sync)
        }
    }

    /**
     * Same two-step pattern as sync, but checkAcceptance defaults to false, so plain down() goes
     * straight to an AutoDownload sync.
     */
    private fun down(checkAcceptance: Boolean = false) {
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return
        }
        if (checkAcceptance && viewModel.allowJobAcceptance()) {
            viewModel.getJobAcceptanceCount(SyncType.AutoDownload)
        } else {
            viewModel.sync(SyncType.AutoDownload)
        }
    }

    /**
     * Reset, upload and rejected-job upload share the connectivity check but never go through the
     * acceptance step.
     */
    private fun resetForm() {
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return
        }
        viewModel.sync(SyncType.ResetForm)
    }

    private fun upload() {
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return
        }
        viewModel.sync(SyncType.Upload)
    }

    private fun uploadRejectJob() {
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return
        }
        viewModel.sync(SyncType.UploadRejectJob)
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks input to the whole window while loading. Each state after
     * JobListLoading calls this with false; JobListInit leaves the flag alone.
     */
    private fun toggleProgressView(visible: Boolean) {
        binding.listProgressBar.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The sort choice only goes to the view model. The filter choice also goes to the adapter,
     * which holds its own filter value. The panel is closed after either pick.
     */
    override fun onItemClick(index: Int, desc: String, type: SortFilterOption) {
        if (type == SortFilterOption.Sort) {
            viewModel.setSortOption(desc)
        } else {
            viewModel.setFilterOption(desc)
            jobListAdapter.updateFilterOption(desc)
        }
        toggleSortFilterView()
    }

    /**
     * The confirmation shows the job id and address. OK uploads photos for this inspection only,
     * through SyncType.UploadPhoto.
     */
    override fun onUploadPhotoClick(inspectionId: Int, jobId: String, address: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(resources.getString(R.string.confirmation))
            .setMessage(String.format(getString(R.string.upload_photo_confirm), jobId, address))
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                viewModel.sync(SyncType.UploadPhoto, inspectionId)
            }
            .show()
    }
}

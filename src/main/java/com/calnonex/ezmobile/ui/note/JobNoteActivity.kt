/*
 * Shows the notes of one inspection, or of one topic within it, and lets the user pick recipients
 * and send a new note through JobNoteViewModel. The first emission of the note list seeds the
 * selected recipients from the other authors plus the code "0"; each later emission only refreshes
 * the adapter. Selected recipients are kept as string codes in selectList. generateRecipients
 * builds the grouped picker rows from viewModel.recipients, and updateRecipient turns the selected
 * rows into the label text. A send saves the note first, and the JobNoteSaveSuccess state then
 * starts the upload; the window ignores touches while the loading state is shown.
 */
package com.calnonex.ezmobile.ui.note

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityJobNoteBinding
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Suppress("DEPRECATION")
class JobNoteActivity : Hilt_JobNoteActivity(), View.OnClickListener {
    private lateinit var binding: ActivityJobNoteBinding
    private val viewModel: JobNoteViewModel by viewModels()
    /**
     * Stays 0 if the intent has no INSPECTION_ID extra.
     */
    private var inspectionId = 0
    /**
     * 0 means no topic: the generic title is shown and the RE group is left out of the recipient
     * picker.
     */
    private var topicId = 0L

    private val recipientList = arrayListOf<SelectListItemModel>()
    /**
     * Selected recipient codes as strings: inspector ids, "0" for Office Admins and "-2" for the
     * property note row. It is set on the first note emission or by a picker result.
     */
    private lateinit var selectList: ArrayList<String>

    /**
     * Group order in the picker. A role missing from this list gets index -1 and so sorts before
     * IA.
     */
    private val roleOrder = listOf("IA", "ID", "RE", "IN", "T")

    private lateinit var adapter: JobNoteAdapter
    /**
     * Height from the first layout pass, used as the baseline for detecting a shrink.
     */
    private var jobNoteRecyclerViewHeight = 0

    companion object {
        /**
         * topicId defaults to 0, which means notes for the whole inspection.
         */
        fun actionStart(context: Context, inspectionId: Int, topicId: Long = 0L) {
            val intent = Intent(context, JobNoteActivity::class.java)
            intent.putExtra("INSPECTION_ID", inspectionId)
            intent.putExtra("TOPIC_ID", topicId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityJobNoteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        window.statusBarColor = getColor(R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.jobNoteToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        inspectionId = intent.getIntExtra("INSPECTION_ID", 0)
        topicId = intent.getLongExtra("TOPIC_ID", 0)

        if (topicId == 0L) {
            binding.jobNoteToolbarTitle.text = getString(R.string.job_note_title)
        } else {
            binding.jobNoteToolbarTitle.text = viewModel.getTopicName(topicId)
        }

        adapter = JobNoteAdapter(listOf())
        binding.jobNoteRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@JobNoteActivity)
            adapter = this@JobNoteActivity.adapter
        }

        binding.jobNoteToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.jobNoteSend.setOnClickListener(this)
        binding.jobNoteAddReceive.setOnClickListener(this)
        binding.jobNoteReceive.setOnClickListener(this)

        // When the list shrinks noticeably (e.g. keyboard shown), keep the latest note visible
        binding.jobNoteRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (jobNoteRecyclerViewHeight == 0) {
                jobNoteRecyclerViewHeight = binding.jobNoteRecyclerView.height
            }

            // A drop of more than 300 px counts as a shrink. For example, 1800 to 1100 scrolls to
            // the last item; with one item or none nothing scrolls.
            if (jobNoteRecyclerViewHeight - binding.jobNoteRecyclerView.height > 300) {
                if (adapter.itemCount > 1) {
                    binding.jobNoteRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }

    override fun initData() {
        viewModel.getJobNote(inspectionId, topicId).observe(this) { it ->
            if (!::selectList.isInitialized) {
                selectList = arrayListOf()
                it.forEach { note ->
                    if (note.inspectorId != AppVariables.inspectorId && note.inspectorId != -1 && note.inspectorId != 0) {
                        if (!selectList.contains(note.inspectorId.toString())) {
                            selectList.add(note.inspectorId.toString())
                        }
                    }
                }
                selectList.add("0")

                // generateRecipients must run first, because the label is built from the titles in
                // recipientList.
                generateRecipients()
                updateRecipient()
            }

            adapter.updateData(it)
            if (it.isNotEmpty()) {
                binding.jobNoteRecyclerView.smoothScrollToPosition(it.size - 1)
            }
        }

        viewModel.state.observe(this) { state ->
            when (state) {
                is JobNoteLoading -> {
                    toggleProgressView(true)
                }
                is JobNoteSaveSuccess -> {
                    toggleProgressView(false)
                    // The upload starts only after the save reports success.
                    viewModel.uploadNote()
                }
                is JobNoteUploadSuccess -> {
                    toggleProgressView(false)
                    showToast(this, state.message)
                }
                is JobNoteError -> {
                    toggleProgressView(false)
                    showToast(this, state.message)
                }
            }
        }
    }

    private fun toggleProgressView(isShow: Boolean) {
        binding.jobNoteProgressBar.visibility = if (isShow) View.VISIBLE else View.GONE

        if (isShow) {
            // Touches are blocked on the whole window while loading; every other state clears the
            // flag.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no result intent the selection stays unchanged.
        if (data == null) return

        when (requestCode) {
            1003 -> {
                // The picker reports its type through resultCode instead of a plain OK code.
                if (resultCode == SelectListType.SelectRecipient.value) {
                    val list = data.getStringArrayListExtra("EXTRA_SELECT_RECIPIENT")
                    if (list != null) {
                        selectList = list
                    }

                    updateRecipient()
                }
            }
        }
    }

    private fun updateRecipient() {
        val stringBuilder = StringBuilder()

        // Rows are walked in string order of code, so "10" comes before "9". A header row uses its
        // role as its code, so it matches only if that role string is selected.
        recipientList.sortedBy { it.code }.forEach {
            if (selectList.contains(it.code)) {
                stringBuilder.append("${it.title}, ")
            }
        }

        // trim() drops the trailing space and trim(',') drops the trailing comma, so "Ann, Bob, "
        // becomes "Ann, Bob".
        binding.jobNoteReceive.text = stringBuilder.toString().trim().trim(',')
    }

    override fun onClick(v: View?) {
        when {
            v == binding.jobNoteSend -> {
                val message = binding.jobNoteMessage.text.toString()

                if (message.isNotEmpty() && selectList.isNotEmpty()) {
                    // saveNote is called before the network check. With no network the call has
                    // already been made, but the text and the keyboard are left as they are.
                    viewModel.saveNote(inspectionId, topicId, selectList, message)
                    if (!checkNetworkAvailable(this)) {
                        showToast(this, getString(R.string.no_network))
                        return
                    }

                    binding.jobNoteMessage.text.clear()

                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.jobNoteMessage.windowToken, 0)
                } else {
                    // An empty message is reported first; the recipient warning shows only when a
                    // message is present.
                    if (message.isEmpty()) {
                        MaterialAlertDialogBuilder(this).setTitle(R.string.warning)
                            .setMessage(resources.getString(R.string.job_note_required_message))
                            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                            .show()
                    } else {
                        if (selectList.isEmpty()) {
                            MaterialAlertDialogBuilder(this).setTitle(R.string.warning)
                                .setMessage(resources.getString(R.string.job_note_required_recipient))
                                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                                .show()
                        }
                    }
                }
            }
            v == binding.jobNoteAddReceive || v == binding.jobNoteReceive -> {
                // The rows are rebuilt before each launch so that every row's selected flag
                // matches the current selectList.
                generateRecipients()
                SelectListActivity.actionStartByActivity(
                    this,
                    this,
                    1003,
                    recipientList,
                    SelectListType.SelectRecipient
                )
            }
        }
    }

    private fun generateRecipients() {
        viewModel.recipients.forEach {
            // Temporary users are relabelled with role T so that they group last. This changes the
            // view model's own objects.
            if (it.isTempUser) {
                it.role = "T"
            }
        }
        // The list is sorted by role rank and then by full name, and groupBy keeps that order, so
        // groups come out as IA, ID, RE, IN, T.
        val sortedList = viewModel.recipients.sortedWith(compareBy(
            { roleOrder.indexOf(it.role) },
            { "${it.firstName} ${it.lastName}" }
        ))
        val groupedList = sortedList.groupBy { it.role }

        var index = 0
        recipientList.clear()
        groupedList.forEach {
            // Without a topic the whole RE group is skipped, header and members alike.
            if (topicId == 0L && it.key == "RE")
                return@forEach

            // Header rows use the role as both code and title, pass 0 as the fifth argument and
            // give no selected flag. Member rows pass 1 and are marked selected if their id is in
            // selectList.
            recipientList.add(SelectListItemModel(index++, it.key, it.key, "", 0))
            it.value.forEach { inspector ->
                recipientList.add(SelectListItemModel(index++, inspector.inspectorId.toString(), "${inspector.firstName} ${inspector.lastName}", "", 1, selectList.contains(inspector.inspectorId.toString())))
            }
        }

        // pos puts the fixed rows at the top. Office Admins goes to 0 when it is added, then the
        // property note goes to the next slot, 0 or 1. Their index values are the highest even
        // though they appear first.
        var pos = 0
        if (AppVariables.userCompanyId != 8210) {
            recipientList.add(pos++, SelectListItemModel(index++, "0", "Office Admins", "", 1, selectList.contains("0")))
        }

        if (!AppVariables.isEZcare) {
            recipientList.add(pos++, SelectListItemModel(index++, "-2", getString(R.string.job_info_property_note), "", 1, selectList.contains("-2")))
        }
    }
}

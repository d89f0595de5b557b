/*
 * Shows the message list and lets the user add a topic from the toolbar menu. Repository messages
 * reach the adapter through the view model's messages LiveData. An entered topic name goes to
 * saveTopic, and the resulting TopicSaved state opens JobNoteActivity for the new id.
 * getLayoutView sets binding, which initView reads, and initView creates the adapter that the
 * observer in initData uses, so these calls must run in that order.
 */
package com.calnonex.ezmobile.ui.note

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityMessageListBinding
import com.calnonex.ezmobile.utils.addMenuProvider
import com.calnonex.ezmobile.utils.showInputDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessageListActivity: Hilt_MessageListActivity() {

    companion object{
        fun actionStart(context: Context){
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }

    private val viewModel by viewModels<MessageListViewModel>()
    private lateinit var binding: ActivityMessageListBinding

    private lateinit var adapter: MessageListAdapter

    override fun getLayoutView(): View {
        binding = ActivityMessageListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        window.statusBarColor = getColor(R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.messageListToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.messageListToolbarTitle.text = getString(R.string.job_note_message)
        renderMenu()
        // The list starts empty, and the messages observer in initData replaces it through
        // updateData.
        adapter = MessageListAdapter(this, listOf())
        binding.messageListRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.messageListRecyclerView.adapter = adapter
        binding.messageListToolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun initData() {
        viewModel.messages.observe(this) {
            adapter.updateData(it)
        }

        // A state already held before this observer attached was handled by an earlier instance.
        val handledState = viewModel.state.value
        viewModel.state.observe(this){
            // The identity check skips only the exact object held before observing. LiveData
            // redelivers its current value to a new observer, for example after rotation, so
            // without this check a TopicSaved already acted on would open JobNoteActivity again. A
            // later save posts a new object, even with an equal topicId, so it still passes.
            if (it === handledState) return@observe
            when(it){
                is TopicSaved -> {
                    // Passes 0 as the inspection id and names the topic id, the same form the
                    // adapter uses for topic items.
                    JobNoteActivity.actionStart(this, 0, topicId = it.topicId)
                }
                else -> {}
            }
        }
    }

    private fun renderMenu(){
        // Returns true only for the add item, so any other menu id is left to default handling.
        addMenuProvider(R.menu.message_list_menu) { itemId ->
            when (itemId) {
                R.id.menu_message_list_add -> {
                    showNewTopic()
                    true
                }
                else -> false
            }
        }
    }

    private fun showNewTopic(){
        val title = getString(R.string.job_note_topic_name)
        val hint = getString(R.string.job_note_topic_name_hint)
        val warning = getString(R.string.job_note_topic_name_warning)
        this.showInputDialog(title, hint, warning, {
            // The new id is not returned here; it arrives later through the state observer.
            viewModel.saveTopic(it)
        })
    }
}

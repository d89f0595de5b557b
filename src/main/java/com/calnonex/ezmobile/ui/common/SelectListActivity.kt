/*
 * Shows a selectable list and returns the user's choice to whoever started it. Callers start it
 * through one of the two companion helpers, passing a serializable list of SelectListItemModel and
 * a SelectListType value as intent extras. initData reads those extras, sets the title and visible
 * sections for the type, and builds a SelectListAdapter over the list. Row taps come back through
 * onItemClick and button taps through onClick; both put extras on an Intent, use the type's value
 * as the result code, and finish. The search listener filters the same list and adapter that
 * initData assigns.
 */
package com.calnonex.ezmobile.ui.common

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivitySelectListBinding
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.addMenuProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Implements View.OnClickListener for its three buttons and SelectListClicked so the adapter can
 * report row taps to onItemClick.
 */
@AndroidEntryPoint
class SelectListActivity : Hilt_SelectListActivity(), View.OnClickListener, SelectListClicked {

    /**
     * Assigned only in getLayoutView, so every later use depends on that method having already
     * run.
     */
    private lateinit var binding: ActivitySelectListBinding

    /**
     * Full, unfiltered list from the intent; an empty query restores it in the adapter.
     */
    private lateinit var list: ArrayList<SelectListItemModel>
    private lateinit var adapter: SelectListAdapter
    /**
     * Decides the title, which sections show, and which extras and result code onItemClick sends
     * back.
     */
    private lateinit var selectType: SelectListType



    override fun getLayoutView(): View {
        binding = ActivitySelectListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        window.statusBarColor = getColor(R.color.white)
        // statusBarColor only takes effect when the window draws its own system bar backgrounds,
        // which this flag enables.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        setSupportActionBar(binding.selectListToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        renderMenu()

        binding.selectListToolbar.setNavigationOnClickListener {
            finish()
        }

        binding.btnSelectListFix.setOnClickListener(this@SelectListActivity)
        binding.btnSelectListComplete.setOnClickListener(this@SelectListActivity)
        binding.btnDone.setOnClickListener(this@SelectListActivity)

        // Message, button container and search view start hidden; initData reveals them only for
        // ValidationComplete or SelectField, and the menu item reveals the search view on demand.
        binding.selectListMessage.visibility = View.GONE
        binding.selectListButtonContainer.visibility = View.GONE
        binding.selectLisSearchView.visibility = View.GONE


        binding.selectLisSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Matching is a case-insensitive substring test on title, with both sides lowercased
            // in Locale.ROOT. For example, the query "PU" keeps "Pump" and "Input". A null or
            // empty query shows the full list again, and returning false leaves default handling
            // to SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (!newText.isNullOrEmpty()) {
                    val results = mutableListOf<SelectListItemModel>()
                    for (item in list) {
                        if (item.title.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT))) {
                            results.add(item)
                        }
                    }
                    searchResultList = results.toList()
                    adapter.updateData(searchResultList)
                } else {
                    adapter.updateData(list)
                }
                return false
            }
        })
    }

    /**
     * Holds only the most recent filtered snapshot and is assigned only inside the query listener.
     */
    private lateinit var searchResultList: List<SelectListItemModel>
    override fun initData() {
        super.initData()
        // If the extra is absent, 0 is read and passed unchanged to fromInt.
        selectType = SelectListType.fromInt(intent.getIntExtra("SELECT_LIST_TYPE", 0))
        when (selectType) {
            SelectListType.Group -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_group)
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.Stage -> {
                binding.selectListToolbarTitle.text = ""
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.Validation -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_required)
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.AddGroup -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_add_group)
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.ValidationComplete -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_required)
                binding.selectListMessage.visibility = View.VISIBLE
                binding.selectListButtonContainer.visibility = View.VISIBLE

                // The key is built from RequireValidation's numeric value through %d, so it stays
                // tied to that MoreType entry.
                val localKey = String.format("MORE_TYPE_VALUE_%d", MoreType.RequireValidation.value)
                val validationLevel = DataStoreUtils.readStringData(localKey)

                // A stored "1" hides the complete button and shows the required message, leaving
                // only the fix button. Any other value, including a missing one, shows the bypass
                // message with both buttons.
                if (validationLevel == "1") {
                    binding.selectListMessage.text = getString(R.string.job_validation_required)
                    binding.btnSelectListComplete.visibility = View.GONE
                } else {
                    binding.selectListMessage.text = getString(R.string.job_validation_bypass)
                }
            }
            SelectListType.SelectField -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_result)
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.SelectIssueBucket -> {
                binding.selectListToolbarTitle.text = ""
                binding.selectListRecyclerView.setPadding(0, 0, 0, 0)
            }
            SelectListType.SelectRecipient -> {
                binding.selectListToolbarTitle.text = getString(R.string.job_select_result)
                // Unlike the other branches, this one keeps the recycler view's padding and
                // reveals buttonContainer.
                binding.buttonContainer.visibility = View.VISIBLE
            }
        }
        // Unchecked cast of the serialized extra; if the extra is missing, the null value fails
        // this non-null cast and an exception is thrown.
        list = intent.getSerializableExtra("SELECT_LIST") as ArrayList<SelectListItemModel>
        adapter = SelectListAdapter(this@SelectListActivity, list, this@SelectListActivity, selectType)
        // Seeds the adapter's selection with the codes of items that arrive already marked
        // selected, so btnDone starts from that set.
        adapter.selectList = ArrayList(list.filter { it.selected }.map { it.code }.toList())
        val manager = LinearLayoutManager(this)
        binding.selectListRecyclerView.layoutManager = manager
        binding.selectListRecyclerView.adapter = adapter

        if (selectType == SelectListType.SelectField) {
            binding.selectLisSearchView.visibility = View.VISIBLE
            // SelectField opens with the search view already expanded; clearFocus then drops the
            // focus that expanding gives the query field.
            binding.selectLisSearchView.onActionViewExpanded()
            binding.selectLisSearchView.clearFocus()
        }
    }

    private fun renderMenu() {
        // Returning true marks the search item as handled; any other id returns false so it can be
        // handled elsewhere.
        addMenuProvider(R.menu.search_list_menu) { itemId ->
            when(itemId) {
                R.id.menu_select_list_search -> {
                    binding.selectLisSearchView.visibility = View.VISIBLE
                    binding.selectLisSearchView.onActionViewExpanded()
                    true
                }
                else -> false
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btnSelectListFix -> {
                // No setResult is called here, so the caller receives the default canceled result.
                finish()
            }
            R.id.btnSelectListComplete -> {
                val intent = Intent()
                // The result code is the type's value rather than RESULT_OK, so callers tell
                // outcomes apart by resultCode.
                setResult(SelectListType.ValidationComplete.value, intent)
                finish()
            }
            R.id.btnDone -> {
                val intent = Intent().apply {
                    // Sends the adapter's selected codes, the list seeded in initData, as a
                    // serializable ArrayList.
                    putExtra("EXTRA_SELECT_RECIPIENT", adapter.selectList)
                }
                setResult(SelectListType.SelectRecipient.value, intent)
                finish()
            }
        }
    }

    override fun onItemClick(index: Int, code: String, desc: String) {
        val intent = Intent()
        // Each type returns different extras: Group and the validation types send the row index,
        // Stage sends both code and desc, AddGroup and SelectIssueBucket send code, and
        // SelectField sends desc. ValidationComplete reports under Validation's value. Other
        // types, such as SelectRecipient, set no result but still finish.
        when (selectType) {
            SelectListType.Group -> {
                intent.putExtra("SELECT_LIST_INDEX", index)
                setResult(SelectListType.Group.value, intent)
            }
            SelectListType.Stage -> {
                intent.putExtra("EXTRA_SELECT_STAGE_CODE", code)
                intent.putExtra("EXTRA_SELECT_STAGE_DESC", desc)
                setResult(SelectListType.Stage.value, intent)
            }
            SelectListType.Validation, SelectListType.ValidationComplete -> {
                intent.putExtra("SELECT_LIST_INDEX", index)
                setResult(SelectListType.Validation.value, intent)
            }
            SelectListType.AddGroup -> {
                intent.putExtra("EXTRA_SELECT_GROUP", code)
                setResult(SelectListType.AddGroup.value, intent)
            }
            SelectListType.SelectField -> {
                intent.putExtra("EXTRA_SELECT_DESC", desc)
                setResult(SelectListType.SelectField.value, intent)
            }
            SelectListType.SelectIssueBucket -> {
                intent.putExtra("EXTRA_SELECT_CODE", code)
                setResult(SelectListType.SelectIssueBucket.value, intent)
            }
            else -> {
            }
        }
        finish()
    }

    companion object {
        /**
         * The result is delivered to the given fragment's onActivityResult with requestCode;
         * actionStartByActivity builds the same intent but delivers it to an activity instead.
         */
        fun actionStart(context: Context, fragment: BaseFragment, requestCode: Int, list: ArrayList<SelectListItemModel>, selectType: SelectListType) {
            val intent = Intent(context, SelectListActivity::class.java)
            intent.putExtra("SELECT_LIST", list)
            intent.putExtra("SELECT_LIST_TYPE", selectType.value)
            fragment.startActivityForResult(intent, requestCode)
        }

        fun actionStartByActivity(context: Context, activity: BaseActivity, requestCode: Int, list: ArrayList<SelectListItemModel>, selectType: SelectListType) {
            val intent = Intent(context, SelectListActivity::class.java)
            intent.putExtra("SELECT_LIST", list)
            intent.putExtra("SELECT_LIST_TYPE", selectType.value)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

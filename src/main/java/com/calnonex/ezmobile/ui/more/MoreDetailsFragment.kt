/*
 * Shows one More detail page, chosen by the integer type in the fragment arguments. initView picks
 * a toolbar title for that type and a list from the activity-scoped MoreViewModel, then binds the
 * list to a RecyclerView. Item clicks go to the view model's doAction, and a changed-selection
 * state refreshes the adapter. The back arrow and the switch-user button open the list fragment
 * with a Bundle.
 */
package com.calnonex.ezmobile.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentMoreDetailsBinding
import com.calnonex.ezmobile.model.uimodel.MoreDetailModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreDetailsFragment : Hilt_MoreDetailsFragment(), MoreDetailItemClicked {

    /**
     * Scoped to the host activity, so its lists and state are shared with other fragments of that
     * activity.
     */
    private val sharedViewModel: MoreViewModel by activityViewModels()

    private lateinit var adapter: MoreDetailsAdapter

    private lateinit var binding: FragmentMoreDetailsBinding

    private lateinit var list: ArrayList<MoreDetailModel>
    /**
     * Read from the arguments in initView; the observer, the click callback and the navigation
     * bundles all depend on it.
     */
    private lateinit var type: MoreType

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        // Inflates with the fragment's own layoutInflater and does not use the passed inflater,
        // container or attachToRoot.
        binding = FragmentMoreDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        with(requireActivity() as AppCompatActivity) {
            setSupportActionBar(binding.moreDetailsToolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        binding.moreDetailsToolbarTitle.text = ""

        // region MVVM
        sharedViewModel.state.observe(this) {
            // Only the sort and album-backup pages reload here; other types ignore the event but
            // still reset the state.
            if (it == MoreViewSelectedValueChanged) {
                if (type == MoreType.DefaultSort) {
                    adapter.updateData(sharedViewModel.sortList)
                } else if (type == MoreType.DeleteAlbumBackups) {
                    adapter.updateData(sharedViewModel.deleteAlbumBackupsList)
                }
                // Clearing the state keeps the same change from being applied again on a later
                // observation.
                sharedViewModel.resetState()
            }
        }
        // endregion

        type = MoreType.fromInt(arguments?.getInt("EXTRA_MORE_TYPE")!!)

        // Each branch sets the title and the list, and the list must be assigned here before the
        // adapter below uses it.
        if (type == MoreType.SwitchAccount) {

            binding.moreDetailsToolbarTitle.text = getString(R.string.more_my_account)
            binding.buttonContainer.visibility = View.VISIBLE
            binding.btnSwitchUser.setOnClickListener {
                val bundle = Bundle()
                bundle.putInt(
                    "EXTRA_MORE_TYPE", type.value
                )
                // Switch-user sends "1" as the details value, while the back arrow sends an empty
                // string.
                bundle.putString("EXTRA_MORE_DETAILS_VALUE", "1")
                navigateToList(bundle)
            }

            list = sharedViewModel.listForUserInfo
        } else if (type == MoreType.DefaultSort) {
            binding.moreDetailsToolbarTitle.text = getString(R.string.more_default_sort)
            list = sharedViewModel.sortList
        } else if (type == MoreType.Thumbnail) {
            binding.moreDetailsToolbarTitle.text = getString(R.string.more_thumbnail)
            list = sharedViewModel.iconsOnJobList
        } else if (type == MoreType.DeleteAlbumBackups) {
            // The app name fills the placeholder in the delete-album title string.
            val appName: String = if (AppVariables.isEZcare) "EZcare" else "EZMobile"
            binding.moreDetailsToolbarTitle.text = String.format(getString(R.string.more_delete_photo_album), appName)
            list = sharedViewModel.deleteAlbumBackupsList
        }

        binding.moreDetailsToolbar.setNavigationOnClickListener {
            val bundle = Bundle()
            bundle.putInt(
                "EXTRA_MORE_TYPE", type.value
            )
            bundle.putString("EXTRA_MORE_DETAILS_VALUE", "")
            navigateToList(bundle)
        }

        adapter = MoreDetailsAdapter(requireContext(), type, list, this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.moreDetailsRecyclerView.layoutManager = layoutManager
        binding.moreDetailsRecyclerView.adapter = adapter
    }

    private fun navigateToList(bundle: Bundle) {
        // Navigation waits until the fragment's lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {
            val navHost =
                Navigation.findNavController(
                    requireActivity(),
                    R.id.more_fragment_container
                )
            navHost.navigate(R.id.action_more_details_fragment_to_more_list_fragment, bundle)
        }
    }

    override fun initData() {

    }

    /**
     * The code argument is ignored; the current page type and the clicked title go to the view
     * model.
     */
    override fun onMoreDetailItemClicked(code: String, title: String) {
        sharedViewModel.doAction(type, title)
    }

}

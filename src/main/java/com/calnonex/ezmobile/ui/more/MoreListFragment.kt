/*
 * Drives the More settings screen: it shows the option list held by an activity-scoped
 * MoreViewModel and turns taps into navigation, confirmation dialogs or direct doAction calls.
 * Tapped rows reach onItemClick through the MoreItemClicked callback handed to MoreAdapter. Each
 * doAction call is expected to come back as a state on the view model's state LiveData, which the
 * observer in initView turns into progress, toasts, list refreshes or finishing the activity. The
 * binding is created in getLayoutView and is used by initView and every later handler.
 */
package com.calnonex.ezmobile.ui.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.core.FlavorSpecificBehavior
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.BuildConfig
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentMoreListBinding
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.MoreType.*
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected fragment that also acts as the adapter's click listener, so every row tap lands in
 * onItemClick below.
 */
@AndroidEntryPoint
class MoreListFragment : Hilt_MoreListFragment(), MoreItemClicked {

    /**
     * Scoped to the host activity, so any other fragment of the same activity that asks for
     * MoreViewModel this way gets this same instance and its state.
     */
    private val sharedViewModel: MoreViewModel by activityViewModels()
    private lateinit var binding: FragmentMoreListBinding
    private lateinit var adapter: MoreAdapter
    /**
     * Replaced with a fresh list from the view model after an account switch succeeds, then pushed
     * into the adapter.
     */
    private lateinit var list: ArrayList<BaseListItemModel>
    /**
     * Only assigned when the fragment was started with arguments; reading it before that throws.
     */
    private lateinit var resultType: MoreType

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        // Inflated without the container; binding must exist before initView runs, since all view
        // access goes through it.
        binding = FragmentMoreListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        (requireActivity() as AppCompatActivity).apply {

            setSupportActionBar(binding.moreToolbar)
            // The title is blanked so the toolbar shows no title text.
            supportActionBar?.title = ""
        }

        binding.moreToolbar.setNavigationOnClickListener {
            // The toolbar's navigation button closes the whole host activity rather than popping a
            // fragment.
            requireActivity().finish()
        }

        // EZcare builds replace the centre icon; other builds keep the one from the layout.
        if (AppVariables.isEZcare) {
            binding.centerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_ezcare_app
                )
            )
        }

        list = sharedViewModel.getList()

        // The fragment itself is passed as the click callback, which is how taps reach
        // onItemClick.
        adapter = MoreAdapter(this@MoreListFragment.requireContext(), list, this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.moreRecyclerView.layoutManager = layoutManager
        binding.moreRecyclerView.adapter = adapter

        // Observed with the fragment as owner; each state except SuccessToLogin clears or sets the
        // progress view, and SuccessToLogin ends the activity instead.
        sharedViewModel.state.observe(this) { state ->
            if (state == MoreViewLoading) {
                toggleProgressView(true)
            } else if (state is MoreViewError) {
                toggleProgressView(false)
                requireActivity().showToast(state.message)
            } else if (state is MoreViewSuccess) {
                toggleProgressView(false)
                requireActivity().showToast(state.message)
            } else if (state is MoreViewSuccessToLogin) {
                val intent = Intent()
                // The MoreType's int value becomes the activity result code, so the launcher
                // learns which action led to the login request.
                requireActivity().setResult(state.type.value, intent)
                requireActivity().finish()
            } else if (state == MoreViewSwitchSuccess) {
                toggleProgressView(false)
                // The list is fetched again because the options shown depend on the active
                // account.
                list = sharedViewModel.getList()
                adapter.updateData(list)
            }
        }


        // With arguments present the launch extras are read; a switch-account launch whose details
        // value is "1" asks for confirmation at once.
        if (arguments?.getInt("EXTRA_MORE_TYPE") != null) {
            resultType = MoreType.fromInt(arguments?.getInt("EXTRA_MORE_TYPE")!!)
            val arg = arguments?.getString("EXTRA_MORE_DETAILS_VALUE")

            if (resultType == SwitchAccount && arg == "1") {
                // Confirming sends SwitchAccount with an empty value; cancelling does nothing.
                val dialog = MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(resources.getString(R.string.button_switch_user))
                    .setMessage(R.string.more_switch_message)
                    .setNegativeButton(resources.getString(R.string.no)) { dialog, which ->
                    }
                    .setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                        sharedViewModel.doAction(SwitchAccount, "")
                    }
                    .show()
            }
        }
    }

    override fun initData() {

    }

    private fun navigateToDetails(bundle: Bundle) {
        // launchWhenStarted holds the navigation until the fragment is at least STARTED, so a tap
        // handled while stopped navigates only after it returns.
        lifecycleScope.launchWhenStarted {
            Navigation.findNavController(requireActivity(), R.id.more_fragment_container)
                .navigate(R.id.action_more_list_fragment_to_more_details_fragment, bundle)
        }
    }

    /**
     * Besides showing the spinner, FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so
     * each state that ends loading must clear it or the screen stays unresponsive.
     */
    private fun toggleProgressView(display: Boolean) {
        binding.moreProgressBar.visibility = if (display) View.VISIBLE else View.GONE
        if (display) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onItemClick(type: MoreType, value: String) {

        when (type) {
            // These options open the details screen, passing only the type's int value under
            // EXTRA_MORE_TYPE.
            SwitchAccount, DefaultSort, Thumbnail, DeleteAlbumBackups -> {
                val bundle = Bundle()
                bundle.putInt("EXTRA_MORE_TYPE", type.value)
                navigateToDetails(bundle)
            }

            // Refreshing data runs only after the user confirms with Yes.
            RefreshData -> {
                val dialog = MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(resources.getString(R.string.more_refresh_data))
                    .setMessage(R.string.more_refresh_message)
                    .setNegativeButton(resources.getString(R.string.no)) { dialog, which ->
                    }
                    .setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                        sharedViewModel.doAction(type, value)
                    }
                    .show()
            }

            KeepCancelJob -> {
                // Only the value "1" needs a warning and OK; any other value is sent straight to
                // the view model.
                if (value=="1"){
                    val dialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.warning))
                        .setMessage(
                            resources.getString(
                                R.string.more_keep_cancel_job_on
                            )
                        )
                        .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                        }
                        .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                            sharedViewModel.doAction(type, value)
                        }
                        .show()

                } else {
                    sharedViewModel.doAction(type, value)
                }
            }
            RequireValidation -> {
                // Outside EZcare a value of "0" needs confirmation; in EZcare, or for any other
                // value, the action runs at once.
                if (!AppVariables.isEZcare&& value == "0"){
                    val dialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(resources.getString(R.string.warning))
                        .setMessage(
                            resources.getString(
                                R.string.more_require_validation_on
                            )
                        )
                        .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                        }
                        .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                            sharedViewModel.doAction(type, value)
                        }
                        .show()

                } else {
                    sharedViewModel.doAction(type, value)
                }
            }

            CheckAppUpdate -> {
                // The flavor class is loaded by name at runtime, so this code compiles without
                // referring to it; an unknown flavor throws here, and a class missing from the
                // build makes Class.forName throw.
                when (BuildConfig.FLAVOR) {
                    "EZMobile" -> {
                        val flavor = Class.forName("com.calnonex.ezmobile.EZMobileFlavor").newInstance() as FlavorSpecificBehavior
                        flavor.checkForUpdates(requireContext(),true)
                    }
                    "EZcare" -> {
                        val flavor = Class.forName("com.calnonex.ezcarepro.EZcareFlavor").newInstance() as FlavorSpecificBehavior
                        flavor.checkForUpdates(requireContext(),true)
                    }
                    else -> {
                        throw IllegalStateException("Unknown flavor")
                    }
                }
            }
            // Both options share one warning whose text gets the app name as a format argument; on
            // OK the action is sent with "0" instead of the tapped value.
            Logout, ClearPhotoAlbum -> {
                var appName = if (AppVariables.isEZcare ) "EZcare" else "EZMobile"
                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(resources.getString(R.string.warning))
                    .setMessage(
                        String.format(
                            resources.getString(
                                R.string.more_clear_photo_album_desc
                            ), appName
                        )
                    )
                    .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                    }
                    .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                        sharedViewModel.doAction(type, "0")
                    }
                    .show()
            }
            // These toggles go straight to the view model with the tapped value and no dialog.
            UploadImmediately, SavaPhotoToAlbum, AutoInvoiceTimeSheet, PhotoGeocodes -> {
                sharedViewModel.doAction(type, value)
            }
            else -> {
                // Do nothing
            }
        }
    }
}

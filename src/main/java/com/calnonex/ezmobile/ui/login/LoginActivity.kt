/*
 * Runs the sign-in screen: it lays out a branded form, asks for notification permission on newer
 * Android versions, and passes validated credentials to LoginViewModel. The view model's state
 * LiveData drives the screen, first by filling in saved account details, then by switching between
 * a progress view and the form while a login runs. A successful login opens the job list and
 * closes this screen. On failure it shows a dialog that offers a user switch if someone is already
 * logged in, and a toast otherwise.
 */
package com.calnonex.ezmobile.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityLoginBinding
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.utils.checkNetworkAvailable
import com.calnonex.ezmobile.utils.dpToPx
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), View.OnClickListener {

    companion object {

        /**
         * Starts the screen with a plain explicit intent and no extra flags.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val notificationPermissionGranted =
                result.filterKeys { it in Manifest.permission.POST_NOTIFICATIONS }.values.all { it }
            if (!notificationPermissionGranted) {
                Toast.makeText(
                    this,
                    getString(R.string.permission_notification_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    /**
     * These hold the last input read by validation(), and login() builds the Account from them.
     */
    private var mUserName = ""
    private var mPassWord = ""
    private var mAutoLogin = true

    override fun getLayoutView(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // Loading the saved account makes the view model emit LoginInit, and the observer in
        // initView fills the form from it.
        viewModel.getLoginInfo()
    }

    override fun initView() {
        // finish() only marks the activity to close, so the setup below still runs for this call.
        if (intent.hasExtra("LAUNCH_FROM_NOTIFICATION"))
            finish()
        //Notification permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The runtime request is made only on API 33 and above. On older versions no prompt is
            // shown even when the check above reports the permission as not granted.
            if (Build.VERSION.SDK_INT >= 33) {//VERSION_CODES.TIRAMISU
                activityResultLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            }
        }
        // The isEZcare theme uses a new background with dark text and a fixed blue checkbox tint.
        // The other theme keeps the default colours and makes the hints white so they stay
        // readable on its background.
        if (AppVariables.isEZcare) {
            binding.loginLogo.background = ContextCompat.getDrawable(this, R.drawable.ic_login_logo)
            var lp = binding.loginLogo.layoutParams
            // The logo is sized in dp and converted to pixels, so it keeps the same physical size
            // across screen densities.
            lp.width = dpToPx(240, this)
            lp.height = dpToPx(60, this)
            binding.loginLogo.layoutParams = lp
            Glide.with(this).load(R.drawable.launch_new).into(binding.loginBackground)
            binding.loginNameLine.setBackgroundResource(R.color.black)
            binding.passwordLine.setBackgroundResource(R.color.black)
            binding.loginNameEditText.setTextColor(getColor(R.color.black))
            binding.loginPasswordEditText.setTextColor(getColor(R.color.black))
            binding.loginAutoLogin.setTextColor(getColor(R.color.black))
            binding.loginAutoLogin.buttonTintList = ColorStateList.valueOf(getColor(R.color.blue))
        } else {
            binding.loginNameEditText.setHintTextColor(getColor(R.color.white))
            binding.loginPasswordEditText.setHintTextColor(getColor(R.color.white))
            Glide.with(this).load(R.drawable.launch).into(binding.loginBackground)
        }
        binding.loginButton.setOnClickListener(this)
        binding.loginPasswordVisible.setOnClickListener(this)
        binding.loginAutoLogin.setOnClickListener(this)
        viewModel.state.observe(this) { state ->
            when (state) {
                is UserSwitched -> {

                }

                is LoginInit -> {
                    binding.loginAutoLogin.isChecked = state.account.autoLogin
                    // This runs after isChecked is set, so the checkbox tint matches the restored
                    // value.
                    toggleAutoLogin()
                    binding.loginNameEditText.setText(state.account.userName)
                    // The saved password is filled in only when auto-login was saved as on;
                    // otherwise the user must type it again.
                    if (binding.loginAutoLogin.isChecked) {
                        binding.loginPasswordEditText.setText(state.account.password)
                    }
                }

                is Logging -> {
                    toggleProgressView(true)
                }

                is LoginSuccess -> {
                    toggleProgressView(false)
                    if (state.message.isNotEmpty()) showToast(this, state.message)
                    JobListActivity.actionStart(this)
                    finish()
                }

                is LoginError -> {
                    toggleProgressView(false)
                    // A user who is still logged in gets a choice between trying again and
                    // switching user. Switching needs a second confirmation before
                    // viewModel.switchUser() is called.
                    if (viewModel.isUserLoggedIn()) {
                        MaterialAlertDialogBuilder(this)
                            .setMessage(state.message)
                            .setNegativeButton(resources.getString(R.string.button_switch_user)) { _, _ ->
                                MaterialAlertDialogBuilder(this)
                                    .setTitle(resources.getString(R.string.button_switch_user))
                                    .setMessage(R.string.more_switch_message)
                                    .setNegativeButton(resources.getString(R.string.no)) { _, _ ->
                                    }
                                    .setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                                        viewModel.switchUser()
                                    }
                                    .show()
                            }
                            .setPositiveButton(resources.getString(R.string.login_try_again)) { _, _ ->
                            }
                            .show()
                    } else {
                        showToast(this, state.message)
                    }
                }
            }
        }
    }

    private fun toggleAutoLogin() {
        // In the isEZcare theme the tint stays at the blue set in initView, whatever the checked
        // state.
        if (AppVariables.isEZcare) return
        if (binding.loginAutoLogin.isChecked) {
            binding.loginAutoLogin.buttonTintList = ColorStateList.valueOf(getColor(R.color.blue))
        } else {
            binding.loginAutoLogin.buttonTintList = ColorStateList.valueOf(getColor(R.color.white))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.loginButton -> {
                login()
            }

            R.id.loginAutoLogin -> {
                // A checkbox flips its checked state before the click listener runs, so the tint
                // follows the new value.
                toggleAutoLogin()
            }

            R.id.loginPasswordVisible -> {
                if (binding.loginPasswordEditText.transformationMethod is PasswordTransformationMethod) {
                    binding.loginPasswordEditText.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()// 显示密码
                    binding.loginPasswordVisible.setColorFilter(getColor(R.color.blue))
                } else {
                    binding.loginPasswordEditText.transformationMethod =
                        PasswordTransformationMethod.getInstance()// 隐藏密码
                    binding.loginPasswordVisible.setColorFilter(getColor(R.color.darkGray))
                }
                // Changing the transformation method can move the cursor, so it is set to the end
                // of the trimmed text. For "abc  " (length 5) the cursor lands at 3, before the
                // trailing spaces.
                binding.loginPasswordEditText.setSelection(
                    binding.loginPasswordEditText.text.toString().trim().length
                )
            }
        }
    }

    private fun login() {
        // Nothing reaches the view model unless every check in validation() passes.
        if (!validation()) return
        viewModel.login(Account(mUserName, mPassWord, mAutoLogin))
    }

    /**
     * The checks run in this order: user name, then password, then network. The first one that
     * fails shows its message and stops the rest. TextUtils.isEmpty does not trim, so a name of "
     * " passes.
     */
    private fun validation(): Boolean {
        mUserName = binding.loginNameEditText.text.toString()
        mPassWord = binding.loginPasswordEditText.text.toString()
        mAutoLogin = binding.loginAutoLogin.isChecked
        if (TextUtils.isEmpty(mUserName)) {
            MaterialAlertDialogBuilder(this).setTitle(R.string.warning)
                .setMessage(resources.getString(R.string.login_name_error))
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                }.show()
            return false
        }
        if (TextUtils.isEmpty(mPassWord)) {
            MaterialAlertDialogBuilder(this).setTitle(R.string.warning)
                .setMessage(resources.getString(R.string.login_password_error))
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                }.show()
            return false
        }
        if (!checkNetworkAvailable(this)) {
            showToast(this, getString(R.string.no_network))
            return false
        }
        return true
    }

    private fun toggleProgressView(isDisplay: Boolean) {
        // The progress bar and the login form are always shown one at a time, so the form cannot
        // be used again while a login is running.
        binding.loginProgressBar.visibility = if (isDisplay) View.VISIBLE else View.GONE
        binding.loginSection.visibility = if (isDisplay) View.GONE else View.VISIBLE
    }
}

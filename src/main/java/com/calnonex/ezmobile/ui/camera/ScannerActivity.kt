/*
 * Full-screen host for the scanner, with its layout taken from ActivityScannerBinding. On each
 * onResume it schedules hideSystemUI 500 ms later on the fragment container. That call lays the
 * content out behind the system bars and hides them until the user swipes.
 */
package com.calnonex.ezmobile.ui.camera

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.calnonex.ezmobile.databinding.ActivityScannerBinding
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScannerActivity : Hilt_ScannerActivity() {

    private lateinit var binding: ActivityScannerBinding

    override fun getLayoutView(): View {
        binding = ActivityScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun onResume() {
        super.onResume()
        // binding is lateinit, so getLayoutView must have run before this point or the access
        // throws.
        binding.scannerFragmentContainer.postDelayed({ hideSystemUI() }, 500)
    }

    private fun hideSystemUI() {
        // Turn on the decor to take full control of the layout
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Hide both the status bar and the navigation bar
        WindowInsetsControllerCompat(window, binding.scannerFragmentContainer)
            .apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // Swiping brings the bars back only briefly, and they hide again on their own.
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
    }

    companion object {

        /**
         * Starting from the fragment routes the result back to that fragment with requestCode;
         * context is only used to build the intent.
         */
        fun actionStart(context: Context, fragment: BaseFragment, requestCode: Int) {
            val intent = Intent(context, ScannerActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}

/*
 * Hosts the More screen. It inflates its view-binding layout, colours the status bar white, and
 * can be started for a result from another BaseActivity with the caller's request code.
 */
package com.calnonex.ezmobile.ui.more

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityMoreBinding
import com.calnonex.ezmobile.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreActivity : Hilt_MoreActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMoreBinding

    override fun getLayoutView(): View {
        binding = ActivityMoreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        window.statusBarColor = getColor(R.color.white)
        // Window.statusBarColor takes effect only when this flag is set, so both lines are needed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /**
         * The caller gets the outcome in its own onActivityResult under the requestCode it passed.
         */
        fun actionStartByActivity(context: Context, activity: BaseActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(context, MoreActivity::class.java), requestCode)
        }
    }
}

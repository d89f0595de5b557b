/*
 * Hosts the camera screen: it reads inspection, stage and link details from its launching intent
 * into public fields, hides the system bars, and feeds location fixes into the shared
 * CameraViewModel. While resumed, it runs LocationService and listens for local
 * "EZ_LOCATION_UPDATE" broadcasts, copying latitude and longitude into the view model; onPause
 * stops both. Volume-down presses are re-sent as local KEY_EVENT_ACTION broadcasts for other
 * components to consume. The two actionStart helpers build the intent whose extras initData later
 * reads, so the extra keys must match on both sides.
 */
package com.calnonex.ezmobile.ui.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calnonex.ezmobile.databinding.ActivityCameraBinding
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.service.LocationService
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.utils.XLog
import dagger.hilt.android.AndroidEntryPoint

/** Delay in milliseconds before the system bars are hidden */
const val IMMERSIVE_FLAG_TIMEOUT = 500L
/**
 * Action and extra key of the local broadcast that onKeyDown sends for volume-down; any receiver
 * must register with these same strings.
 */
const val KEY_EVENT_ACTION = "key_event_action"
const val KEY_EVENT_EXTRA = "key_event_extra"

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity(), View.OnClickListener {

    /**
     * Scoped to this activity; the location receiver writes the latest coordinates into it.
     */
    private val sharedViewModel: CameraViewModel by viewModels()
    private lateinit var binding: ActivityCameraBinding

    /**
     * Filled by initData from intent extras. issueId stays 0 when the fragment overload of
     * actionStart is used, and linkCode and fieldDesc stay empty when the context overload is
     * used.
     */
    var inspectionId = 0
    var issueId = 0L
    lateinit var selectedStage: String
    lateinit var selectedStageDesc: String
    lateinit var stageList: ArrayList<SelectListItemModel>
    lateinit var linkCode: String
    lateinit var fieldDesc: String

    override fun onResume() {
        super.onResume()
        // Hiding waits IMMERSIVE_FLAG_TIMEOUT (500 ms) and is posted on the container view, so it
        // runs on the UI thread after that delay on every resume.
        binding.cameraFragmentContainer.postDelayed({
            hideSystemUI()
        }, IMMERSIVE_FLAG_TIMEOUT)
        // Starting the service and registering the receiver here pair with stopping and
        // unregistering in onPause, so location updates only arrive while the activity is resumed.
        startService(Intent(this, LocationService::class.java))
        LocalBroadcastManager.getInstance(
            applicationContext
        ).registerReceiver(locationReceiver, IntentFilter("EZ_LOCATION_UPDATE"))
    }

    override fun onPause() {
        super.onPause()
        stopService(Intent(this, LocationService::class.java))
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(locationReceiver)
    }

    override fun initView() {
    }

    override fun getLayoutView(): View {
        binding = ActivityCameraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View) {
    }

    override fun initData() {
        inspectionId = intent.getIntExtra("INSPECTION_ID", 0)
        issueId = intent.getLongExtra("EXTRA_ISSUE_ID", 0L)
        // toString turns a missing extra into the literal text "null" rather than failing, unlike
        // the elvis defaults used for linkCode and fieldDesc.
        selectedStage = intent.getStringExtra("EXTRA_SELECT_STAGE_CODE").toString()
        selectedStageDesc = intent.getStringExtra("EXTRA_SELECT_STAGE_DESC").toString()
        // A missing list extra yields null, and casting that to the non-null list type throws.
        stageList =
            intent.getSerializableExtra("EXTRA_SELECT_STAGE_LIST") as ArrayList<SelectListItemModel>
        linkCode = intent.getStringExtra("EXTRA_CAMERA_LINK_CODE") ?: ""
        fieldDesc = intent.getStringExtra("EXTRA_CAMERA_FIELD_DESC") ?: ""
    }

    /**
     * Detecting volume key event
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_VOLUME_DOWN -> {
            // Returning true consumes the key, so the system volume does not change; every other
            // key falls through to the default handling.
            val intent = Intent(KEY_EVENT_ACTION).apply {
                putExtra(KEY_EVENT_EXTRA, keyCode)
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            true
        }
        else -> super.onKeyDown(keyCode, event)
    }

    private fun hideSystemUI() {
        // Lets content draw under the bars, and swiping from an edge shows the hidden bars only
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.cameraFragmentContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, location: Intent?) {
            // Each coordinate is read with a 0.0 default, so an update without that extra writes
            // 0.0 into the view model.
            if (location != null && location.action == "EZ_LOCATION_UPDATE") {
                sharedViewModel.latitude = location.getDoubleExtra("EZ_LOCATION_LATITUDE", 0.0)
                sharedViewModel.longitude = location.getDoubleExtra("EZ_LOCATION_UPDATE_LONGITUDE", 0.0)
                XLog.i("${sharedViewModel.latitude}, ${sharedViewModel.longitude}")
            }
        }
    }

    override fun onBackPressed() {
        // On API 29 only, back finishes through finishAfterTransition instead of the default back
        // handling.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        fun actionStart(
            context: Context,
            inspectionId: Int,
            stageCode: String,
            stageDesc: String,
            list: ArrayList<SelectListItemModel>,
            issueId: Long = 0L
        ) {
            context.startActivity(
                Intent(context, CameraActivity::class.java).apply {
                    putExtra("INSPECTION_ID", inspectionId)
                    putExtra("EXTRA_SELECT_STAGE_CODE", stageCode)
                    putExtra("EXTRA_SELECT_STAGE_DESC", stageDesc)
                    putExtra("EXTRA_SELECT_STAGE_LIST", list)
                    putExtra("EXTRA_ISSUE_ID", issueId)
                })
        }

        /**
         * Starts the camera for a result delivered to the given fragment under requestCode; no
         * issue id is put, so initData reads 0.
         */
        fun actionStart(
            context: Context,
            fragment: BaseFragment,
            requestCode: Int,
            inspectionId: Int,
            stageCode: String,
            stageDesc: String,
            list: ArrayList<SelectListItemModel>,
            linkCode: String = "",
            fieldDesc: String = ""
        ) {
            fragment.startActivityForResult(
                Intent(context, CameraActivity::class.java).apply {
                    putExtra("INSPECTION_ID", inspectionId)
                    putExtra("EXTRA_SELECT_STAGE_CODE", stageCode)
                    putExtra("EXTRA_SELECT_STAGE_DESC", stageDesc)
                    putExtra("EXTRA_SELECT_STAGE_LIST", list)
                    putExtra("EXTRA_CAMERA_LINK_CODE", linkCode)
                    putExtra("EXTRA_CAMERA_FIELD_DESC", fieldDesc)
                }, requestCode)
        }
    }

}

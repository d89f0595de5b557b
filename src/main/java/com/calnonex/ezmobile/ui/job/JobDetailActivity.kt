/*
 * Hosts one inspection job as three fragments (info, data, photo) switched from a bottom
 * navigation bar, with all three sharing a JobDetailViewModel that holds the job's location and
 * photo state. The job id, status and a jump-to-photo flag travel in as intent extras from
 * actionStart and pick the first fragment shown. While resumed, it runs LocationService and copies
 * location broadcasts into the shared model. From first resume until destroy, it answers photo
 * broadcasts by refreshing attachment data in the model and broadcasting the results back. It also
 * builds property photo page URLs and opens them in WebViewActivity.
 */
package com.calnonex.ezmobile.ui.job

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityJobDetailBinding
import com.calnonex.ezmobile.service.LocationService
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.common.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

/**
 * Hilt injects into this activity through the generated Hilt_JobDetailActivity superclass.
 */
@AndroidEntryPoint
class JobDetailActivity : Hilt_JobDetailActivity(),
    View.OnClickListener {

    private lateinit var binding: ActivityJobDetailBinding
    private lateinit var currentFragment: Fragment
    private lateinit var fragmentInfo: JobInfoFragment
    private lateinit var fragmentData: JobDataFragment
    private lateinit var fragmentPhoto: JobPhotoFragment
    /**
     * Stays 0 when the INSPECTION_ID extra is missing, and that 0 is then copied into
     * AppVariables.currentInspectionId.
     */
    private var inspectionId: Int = 0
    private var jobStatus: String = ""

    /**
     * Guards the photo receiver so it is registered at most once per activity instance, even
     * though onResume runs many times.
     */
    private var cameraTakenReceiverRegistered = false

    companion object {
        /**
         * The extra keys written here must match the ones initView reads back. With toPhoto true,
         * the photo fragment opens first whatever the status is.
         */
        fun actionStart(context: Context, inspectionId: Int, status: String, toPhoto: Boolean = false) {
            val intent = Intent(context, JobDetailActivity::class.java).apply {
                putExtra("INSPECTION_ID", inspectionId)
                putExtra("JOB_STATUS", status)
                putExtra("JOB_PHOTO", toPhoto)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Registered only between onResume and onPause. It stores coordinates in the shared model or
     * asks the model to upload the user location. A missing double extra is read as 0.0.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "EZ_LOCATION_UPDATE" -> {
                    sharedViewModel.latitude =
                        intent!!.getDoubleExtra("EZ_LOCATION_LATITUDE", 0.0)
                    sharedViewModel.longitude =
                        intent.getDoubleExtra("EZ_LOCATION_UPDATE_LONGITUDE", 0.0)
                }
                "EZ_USER_LOCATION_UPLOAD" -> {
                    sharedViewModel.uploadUserLocation()
                }
            }
        }
    }

    /**
     * Must be registered as a field initializer, before the activity is started, because the
     * Activity Result API refuses registration later. A toast shows when any matching entry in the
     * result was denied.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        var granted = true
        for (it in result) {
            if (Manifest.permission.ACCESS_FINE_LOCATION.contains(it.key)) {
                granted = granted and it.value
            }
        }

        if (!granted)
            Toast.makeText(
                this,
                getString(R.string.permission_location),
                Toast.LENGTH_SHORT
            ).show()
    }

    /**
     * Each action first refreshes the model's attachment data from jobPhotos, then replies with a
     * matching "_DONE" broadcast that carries the value the model computed.
     */
    private val cameraTakenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "EZ_PHOTO_TAKEN" -> {
                    sharedViewModel.updateJobInspAtt(sharedViewModel.jobPhotos)
                    sharedViewModel.checkAttachmentValidator()
                    // Read after checkAttachmentValidator so the list reflects that validation
                    // run.
                    val stageSelectionList = sharedViewModel.stageSelectionList

                    val intent = Intent("EZ_PHOTO_VALIDATION_DONE").apply {
                        putExtra("EZ_PHOTO_VALIDATION_STAGE_LIST", stageSelectionList as Serializable)
                    }

                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)

                }
                "EZ_PHOTO_GET_COUNT" -> {
                    sharedViewModel.updateJobInspAtt(sharedViewModel.jobPhotos)
                    val photoCount = sharedViewModel.takenPhotoCount

                    val intent = Intent("EZ_PHOTO_GET_COUNT_DONE").apply {
                        putExtra("EZ_PHOTO_GET_COUNT_VALUE", photoCount)
                    }

                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                }
                "EZ_PHOTO_GET_REQUIRED_COUNT" -> {
                    sharedViewModel.updateJobInspAtt(sharedViewModel.jobPhotos)
                    val photoCount = sharedViewModel.requiredPhotoCount

                    val intent = Intent("EZ_PHOTO_GET_REQUIRED_COUNT_DONE").apply {
                        putExtra("EZ_PHOTO_GET_REQUIRED_COUNT_VALUE", photoCount)
                    }

                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Scoped to the activity, so the fragments can obtain this same instance.
     */
    private val sharedViewModel : JobDetailViewModel by viewModels()

    override fun getLayoutView(): View {
        // The binding is created here, so the binding-dependent code in initView only works if
        // getLayoutView has already run.
        binding = ActivityJobDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Only asks for the permission when it is not already granted. The answer arrives later in
        // activityResultLauncher's callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            activityResultLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }

        window.statusBarColor = getColor(R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        supportActionBar?.setTitle(null)

        inspectionId = intent.getIntExtra("INSPECTION_ID", 0)
        // A missing extra becomes the text "null", which matches neither "I" nor "C", so the info
        // fragment is chosen.
        jobStatus = intent.getStringExtra("JOB_STATUS").toString()
        // Published globally so openWebViewPhoto, which reads AppVariables.currentInspectionId,
        // sees this job's id.
        AppVariables.currentInspectionId = inspectionId

        val isToPhoto = intent.getBooleanExtra("JOB_PHOTO", false)

        fragmentInfo = JobInfoFragment()
        fragmentData = JobDataFragment()
        fragmentPhoto = JobPhotoFragment()

        if (isToPhoto) {
            currentFragment = fragmentPhoto
            // Selecting the tab here, before the listener is set at the end of this method, only
            // highlights it and triggers no fragment switch.
            binding.bottomNav.selectedItemId = R.id.nav_job_photo
        } else {
            // "I": in progress, "C": completed
            if (jobStatus == "I" || jobStatus == "C") {
                currentFragment = fragmentData
                binding.bottomNav.selectedItemId = R.id.nav_job_data
            } else {
                currentFragment = fragmentInfo
            }
        }

        // Adds the first fragment with replace. Later, switchFragment sees it as already added and
        // just shows or hides it.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, currentFragment)
            .commit()

        // Returning true lets the bar mark the tapped item as selected; false leaves the selection
        // unchanged.
        binding.bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_job_info -> {
                    switchFragment(fragmentInfo)
                    true
                }
                R.id.nav_job_data -> {
                    switchFragment(fragmentData)
                    true
                }
                R.id.nav_job_photo -> {
                    switchFragment(fragmentPhoto)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Greys out every tab so users cannot leave the current fragment until activeNavBar is called.
     */
    fun disableNavBar() {
        for (i in 0 until binding.bottomNav.menu.size())
            binding.bottomNav.menu.getItem(i).isEnabled = false
    }

    fun activeNavBar() {
        for (i in 0 until binding.bottomNav.menu.size())
            binding.bottomNav.menu.getItem(i).isEnabled = true
    }

    fun switchToPhotoFragment() {
        switchFragment(fragmentPhoto)
    }

    fun switchToDataFragment() {
        switchFragment(fragmentData)
    }

    /**
     * Keeps every visited fragment alive by hiding it instead of replacing it, so its views and
     * state survive tab changes.
     */
    private fun switchFragment(fragment: Fragment) {
        if (fragment != currentFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            // A fragment not yet shown is added on its first visit; after that it is only shown
            // again.
            if (!fragment.isAdded) {
                transaction.add(R.id.fragment_container, fragment)
            } else {
                transaction.show(fragment)
            }

            transaction
                .hide(currentFragment)
                .commit()

            // Must be updated before selectedItemId is set below. Setting it fires the item
            // listener, which calls back into this method, and that call then returns early
            // because the fragment is already current.
            currentFragment = fragment

            // bottom_nav與fragment相對應
            if (fragment == fragmentPhoto) {
                binding.bottomNav.selectedItemId = R.id.nav_job_photo
            } else if (currentFragment == fragmentData) {
                binding.bottomNav.selectedItemId = R.id.nav_job_data
            } else {
                binding.bottomNav.selectedItemId = R.id.nav_job_info
            }

            // Runs only when the fragment actually changes, so reselecting the current tab leaves
            // the model's state alone.
            sharedViewModel.setInitState()
        }
    }

    /**
     * Builds a site-relative URL for WebViewActivity. For any type other than 5, the page gets the
     * job header's property id and the model's propertyPhotoCode. For example, id 42, stage "B"
     * and property "P1" give "pid=P1&id=42&stage=B".
     */
    fun openWebViewPhoto(stageCode: String, photoType: Int) {
        var summaryURL: String
        var title: String

        // Type 5 sends pid -1 and an empty language. For example, id 42 and stage "A" give
        // "/inspManager/JobPropertyPhoto.aspx?pid=-1&id=42&stage=A&currentLanguage=".
        if (photoType == 5) {
            summaryURL = String.format("/inspManager/JobPropertyPhoto.aspx?pid=%s&id=%s&stage=%s&currentLanguage=%s",
                "-1",
                AppVariables.currentInspectionId,
                stageCode,
                "")
        } else {
            summaryURL = String.format("/inspManager/JobPropertyPhoto.aspx?pid=%s&id=%s&stage=%s&currentLanguage=%s",
                sharedViewModel.jobDetail.header.propertyId,
                AppVariables.currentInspectionId,
                stageCode,
                sharedViewModel.propertyPhotoCode())
        }

        // EZcare builds add "&e=1" to the query, whatever the photo type.
        if (AppVariables.isEZcare) summaryURL += "&e=1"

        // Type 4 puts the job description in the title. Other types use the property name, or a
        // title with no name when the property name is empty.
        if (photoType == 4) {
            title = getString(R.string.job_info_property_photos_name)
            title = String.format(title, sharedViewModel.jobDetail.header.jobDesc())
        } else if (sharedViewModel.jobDetail.header.propertyName.isEmpty()) {
            title = getString(R.string.job_info_property_photos)
        } else {
            title = getString(R.string.job_info_property_photos_name)
            title = String.format(title, sharedViewModel.jobDetail.header.propertyName)
        }

        WebViewActivity.actionStartByActivity(this, this, summaryURL, title)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
        // The service runs only while the activity is in the foreground; onPause stops it again.
        startService(Intent(this, LocationService::class.java))

        val intentFilter = IntentFilter().apply {
            addAction("EZ_LOCATION_UPDATE")
            addAction("EZ_USER_LOCATION_UPLOAD")
        }

        // Registered on each resume and removed on each pause, so location updates are ignored
        // while the activity is paused.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(locationReceiver, intentFilter)

        // Unlike the location receiver, this one stays registered through pauses. That lets photo
        // broadcasts be answered while another activity, such as a camera screen, covers this one.
        if (!cameraTakenReceiverRegistered) {
            LocalBroadcastManager.getInstance(applicationContext)
                .registerReceiver(cameraTakenReceiver, IntentFilter().apply {
                    addAction("EZ_PHOTO_TAKEN")
                    addAction("EZ_PHOTO_GET_COUNT")
                    addAction("EZ_PHOTO_GET_REQUIRED_COUNT")
                })
            cameraTakenReceiverRegistered = true
        }
    }

    override fun onPause() {
        super.onPause()
        stopService(Intent(this, LocationService::class.java))

        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(locationReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, and clears the flag to match.
        if (cameraTakenReceiverRegistered) {
            LocalBroadcastManager.getInstance(applicationContext)
                .unregisterReceiver(cameraTakenReceiver)
            cameraTakenReceiverRegistered = false
        }
    }
}

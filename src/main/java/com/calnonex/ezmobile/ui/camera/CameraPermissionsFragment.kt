/*
 * Gates the camera and scanner screens behind runtime permissions: on creation it checks the
 * shared PERMISSIONS_CAMERA_REQUIRED list and either requests those permissions or navigates
 * straight on. The launcher callback treats a denial of any listed permission as failure and shows
 * a toast; otherwise it navigates. Navigation picks its host and destination from the current
 * graph id and waits until the fragment is started.
 */
package com.calnonex.ezmobile.ui.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calnonex.ezmobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraPermissionsFragment : Hilt_CameraPermissionsFragment() {

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires; results for permissions outside the required list do not affect the
     * outcome.
     */
    private val activityResultLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions())
    { permissions ->
        var permissionGranted = true
        permissions.entries.forEach {
            if (it.key in PERMISSIONS_CAMERA_REQUIRED && !it.value)
                permissionGranted = false
        }
        if (!permissionGranted) {
            Toast.makeText(context,
                getString(R.string.permission_camera),
                Toast.LENGTH_SHORT).show()
        } else {
            navigateToCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 28 or lower, WRITE_EXTERNAL_STORAGE is appended to the shared list that
        // hasPermissions and the result callback both read.
        if (Build.VERSION.SDK_INT <= 28) {
            PERMISSIONS_CAMERA_REQUIRED =
                (PERMISSIONS_CAMERA_REQUIRED.toMutableList() + Manifest.permission.WRITE_EXTERNAL_STORAGE).toTypedArray()
        }

        // Request camera permissions
        if (!hasPermissions(requireContext())) {
            activityResultLauncher.launch(PERMISSIONS_CAMERA_REQUIRED)
        } else {
            navigateToCamera()
        }
    }

    private fun navigateToCamera() {
        // launchWhenStarted defers navigation until the fragment is started, so calls from
        // onCreate or the result callback do not navigate too early; a graph id other than the two
        // listed does nothing.
        lifecycleScope.launchWhenStarted {
            val navId = findNavController().graph.id
            when (navId) {
                R.id.nav_camera_graph ->
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.camera_fragment_container
                    ).navigate(
                        R.id.action_permissions_fragment_to_camera_fragment
                    )
                R.id.nav_scanner_graph ->
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.scanner_fragment_container
                    ).navigate(
                        R.id.action_permissions_fragment_to_scanner_fragment
                    )
            }
        }
    }

    companion object {
        /**
         * True only if every listed permission is granted; an empty list would yield true.
         */
        fun hasPermissions(context: Context) = PERMISSIONS_CAMERA_REQUIRED.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    }
}

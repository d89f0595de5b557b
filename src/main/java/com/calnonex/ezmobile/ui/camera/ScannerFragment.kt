/*
 * Hosts a camera barcode scanner that passes each decoded text to the shared ScannerViewModel and
 * reacts to that view model's state stream. initView builds the CodeScanner and the observer, and
 * onResume and onPause start and release the camera around it, so initView must run before the
 * fragment resumes. Each decode moves through loading to success, error or a name prompt, and
 * those branches restart the preview through startScanning. The close button hands the collected
 * scanResult list back to the calling activity and finishes it.
 */
package com.calnonex.ezmobile.ui.camera

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.AudioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.FragmentScannerBinding
import com.calnonex.ezmobile.utils.Beep
import com.calnonex.ezmobile.utils.showInputDialog
import com.calnonex.ezmobile.utils.showToast
import com.calnonex.ezmobile.utils.XLog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScannerFragment : Hilt_ScannerFragment() {

    private lateinit var binding: FragmentScannerBinding
    private lateinit var codeScanner: CodeScanner

    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity that uses activityViewModels.
     */
    val viewModel: ScannerViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Releasing the camera here frees it while paused, and startScanning checks isResumed so a
        // delayed restart does not reopen it afterwards.
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun initData() {
    }

    override fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): View {
        binding = FragmentScannerBinding.inflate(inflater, container, false);
        return binding.root
    }

    /**
     * Reads binding, so getLayoutView must have run first.
     */
    override fun initView() {
        codeScanner = CodeScanner(requireActivity(), binding.scannerView).apply {
            // Single mode stops the preview after one decode, which is why the state branches
            // below restart it.
            scanMode = ScanMode.SINGLE

            formats = listOf(
                BarcodeFormat.QR_CODE,
                BarcodeFormat.UPC_A,
                BarcodeFormat.EAN_8,
                BarcodeFormat.EAN_13,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128
            )

            autoFocusMode = AutoFocusMode.CONTINUOUS
            isAutoFocusEnabled = true
            decodeCallback = DecodeCallback {
                // The decode callback runs off the main thread, so the log and view model call are
                // posted to the UI thread.
                requireActivity().runOnUiThread {
                    XLog.i("Scan result: ${it.text}")
                    viewModel.getInventoryCode(it.text, null)
                }
            }
        }

        binding.scannerCloseButton.setOnClickListener {
            val returnIntent = Intent().apply {
                putExtra("EXTRA_SCANNER_RESULT", ArrayList(viewModel.scanResult))
            }
            // The calling activity reads EXTRA_SCANNER_RESULT when it gets this result code.
            requireActivity().setResult(AppVariables.REQUEST_JOB_SCANNER, returnIntent)
            requireActivity().finish()
        }

        // Fetched once so the success branch can skip the beep when the system stream volume is
        // zero.
        val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        viewModel.state.observe(this) { state ->
            when (state) {
                ScannerLoading -> toggleProgressView(isLoading = true)

                is ScannerSuccess -> {
                    toggleProgressView(isLoading = false)
                    if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) > 0)
                        Beep((context as ContextWrapper).baseContext, R.raw.beep).play()
                    activity?.showToast(state.message)

                    startScanning()
                }

                is ScannerError -> {
                    toggleProgressView(isLoading = false)
                    activity?.showToast(state.message)
                    startScanning()
                }

                // Asks for a name. Yes queries the stored currentBarCode again with that name and
                // leaves the restart to the next Success or Error state, while No resumes scanning
                // directly.
                ScannerReload -> {
                    toggleProgressView(isLoading = false)

                    requireContext().showInputDialog(
                        title = resources.getString(R.string.scan_info),
                        label = resources.getString(R.string.scan_name),
                        message = resources.getString(R.string.scan_name_required),
                        onYesPressed = { text ->
                            viewModel.getInventoryCode(viewModel.currentBarCode, text)
                        },
                        onNoPressed = {
                            startScanning()
                        }
                    )
                }
            }
        }
    }

    private fun toggleProgressView(isLoading: Boolean) {
        binding.scannerProgressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun startScanning() {
        GlobalScope.launch(Dispatchers.Main) {
            // Waits 200 ms on the main thread, then restarts only if the fragment is still
            // resumed, because otherwise onPause has released the camera.
            delay(200)
            if (isResumed) codeScanner.startPreview()
        }
    }
}

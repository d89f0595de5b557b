/*
 * Shows a CameraX preview and captures photos into a per-inspection folder. Each saved file is
 * resized and recorded through the shared CameraViewModel, and an observer uploads whatever photo
 * a PhotoSaved state carries. initView does the setup: it copies job fields from a hosting
 * CameraActivity, registers a local broadcast receiver, and waits for the viewfinder to be laid
 * out before it builds the control overlay and binds preview and capture. Photo counts and stage
 * validation travel as local broadcasts, and the *_DONE replies update the overlay or open the
 * stage picker, whose choice comes back through onActivityResult. onDestroyView releases the
 * binding, executor and receiver that initView created.
 */
package com.calnonex.ezmobile.ui.camera

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.window.layout.WindowInfoTracker

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.CameraUiContainerBinding
import com.calnonex.ezmobile.databinding.FragmentCameraBinding
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.SelectListType
import com.calnonex.ezmobile.ui.common.SelectListActivity
import com.calnonex.ezmobile.utils.Beep
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.DeviceUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.showToast
import com.calnonex.ezmobile.utils.simulateClick

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

@AndroidEntryPoint
class CameraFragment : Hilt_CameraFragment() {

    /**
     * Set in getLayoutView and cleared in onDestroyView, so reading fragmentCameraBinding outside
     * that window throws IllegalStateException from checkNotNull.
     */
    private var _fragmentCameraBinding: FragmentCameraBinding? = null
    private val fragmentCameraBinding get() = checkNotNull(_fragmentCameraBinding)

    private lateinit var broadcastManager: LocalBroadcastManager

    /**
     * Stays -1 until the viewfinder's post callback reads the id of the display it is attached to.
     */
    private var displayId: Int = -1
    /**
     * setUpCamera overwrites this with the back lens when one exists, otherwise the front lens.
     */
    private var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private var preview: Preview? = null
    /**
     * Rebuilt on every bindCameraUseCases. The capture button, flash button and orientation
     * listener reach it through safe calls, so they do nothing while it is null.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private lateinit var windowInfoTracker: WindowInfoTracker
    private var cameraUiContainerBinding: CameraUiContainerBinding? = null
    /**
     * initView loads this from DataStoreUtils when hosted by CameraActivity, and the flash button
     * writes it back under the same key after each change.
     */
    private var flashMode: Int = ImageCapture.FLASH_MODE_AUTO
    private var isFlashOn: Int = 0 // 0:OFF 1: ON

    private var orientationListener: OrientationEventListener? = null
    private lateinit var cameraExecutor: ExecutorService

    /**
     * These lateinit job fields are assigned only when the host activity is a CameraActivity;
     * otherwise any read of them throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedStage: String
    private lateinit var linkCode: String
    private lateinit var productCode: String
    private lateinit var fieldDesc: String
    private lateinit var selectedStageDesc: String

    private var inspectionId: Int = 0
    private var issueId: Long = 0L

    /**
     * Counts only captures whose file saved successfully. It is incremented on cameraExecutor and
     * handed back to the activity by the close button.
     */
    var takenCount: Int = 0

    /**
     * Assigned in bindCameraUseCases and read in onImageSaved as the resize target; imageCapture
     * is created right after it, so no capture can run before it is set.
     */
    lateinit var sizeConfig: Size

    private lateinit var stageList: ArrayList<SelectListItemModel>

    /**
     * Scoped to the activity, so the state, coordinates and product lookups are shared with the
     * host and with its other fragments.
     */
    val sharedViewModel: CameraViewModel by activityViewModels()

    /**
     * Keeps initView from adding a second state observer if it runs again on the same fragment
     * instance.
     */
    private var stateObserved = false

    override fun initData() {
    }

    override fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): View {
        // Always inflates with attachToRoot false; the fragment framework attaches the returned
        // root itself.
        _fragmentCameraBinding = FragmentCameraBinding.inflate(inflater, container, false)
        return fragmentCameraBinding.root
    }

    override fun initView() {
        if (!stateObserved) {
            stateObserved = true
            // Observed with the fragment as owner, so it stays active until the fragment itself is
            // destroyed, not just its view.
            sharedViewModel.state.observe(this) {
                when (it) {
                    is PhotoSaved -> {
                        sharedViewModel.uploadPhoto(it.photo)
                    }

                    else -> {}
                }
            }
        }

        requireActivity().let {
            if(it is CameraActivity) {
                selectedStage = it.selectedStage
                selectedStageDesc = it.selectedStageDesc
                stageList = it.stageList
                linkCode = it.linkCode
                fieldDesc = it.fieldDesc
                inspectionId = it.inspectionId
                issueId = it.issueId
                productCode = sharedViewModel.getProductCode(inspectionId)
                flashMode = DataStoreUtils.readIntData("CAMERA_FLASH_MODE")
            }

            // Initialize our background executor
            cameraExecutor = Executors.newSingleThreadExecutor()

            // Registers four actions. "key_event_action" has no branch of its own and falls into
            // the receiver's else branch. The receiver is unregistered in onDestroyView.
            broadcastManager = LocalBroadcastManager.getInstance(requireContext())

            // create intent filter
            val filter = IntentFilter()
            filter.addAction("key_event_action")
            filter.addAction("EZ_PHOTO_VALIDATION_DONE")
            filter.addAction("EZ_PHOTO_GET_COUNT_DONE")
            filter.addAction("EZ_PHOTO_GET_REQUIRED_COUNT_DONE")

            broadcastManager.registerReceiver(
                cameraReceiver, filter
            )

            // Initialize WindowInfoTracker
            windowInfoTracker = WindowInfoTracker.getOrCreate(requireContext())

            // Keep the capture rotation in sync with the device orientation
            orientationListener = object : OrientationEventListener(it) {
                // Maps device tilt to the opposite surface rotation, e.g. orientation 90 falls in
                // 45..134 and gives ROTATION_270. The ranges 315..359, 0..44 and
                // ORIENTATION_UNKNOWN (-1) all fall to ROTATION_0.
                override fun onOrientationChanged(orientation: Int) {
                    val rotation = when (orientation) {
                        in 45..134 -> Surface.ROTATION_270
                        in 135..224 -> Surface.ROTATION_180
                        in 225..314 -> Surface.ROTATION_90
                        else -> Surface.ROTATION_0
                    }

                    if (displayId == this@CameraFragment.displayId) {
                        // Writes targetRotation only when it differs, so small tilts inside the
                        // same range cause no setter call.
                        if (imageCapture?.targetRotation != rotation) {
                            imageCapture?.targetRotation = rotation
                        }
                    }
                }
            }

            // Wait for the views to be properly laid out
            fragmentCameraBinding.cameraViewFinder.post {
                // Runs in a post so the view is attached and display is available; the id is kept
                // for the orientation listener's check.
                displayId = fragmentCameraBinding.cameraViewFinder.display.displayId

                // The overlay is built before the camera is bound, so tapping capture does nothing
                // until bindCameraUseCases has created imageCapture.
                updateCameraUi()

                // Initialize CameraX, and prepare to bind the camera use cases
                lifecycleScope.launch {
                    // setUpCamera suspends on the provider future. lifecycleScope cancels it if
                    // the fragment is destroyed before it resumes.
                    setUpCamera()
                }

                // Both requests are answered by other components with the matching *_DONE actions,
                // which cameraReceiver shows in the overlay.
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent(
                    "EZ_PHOTO_GET_COUNT"))
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent(
                    "EZ_PHOTO_GET_REQUIRED_COUNT"))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null intent is ignored, even when the request and result codes match the stage pick.
        if (data == null) return

        // The request code is the one used when the stage list is opened from cameraReceiver.
        if (requestCode == AppVariables.REQUEST_CAMERA_SELECT_LIST && resultCode == SelectListType.Stage.value) {
            // The string templates turn a missing extra into the text "null" rather than keeping
            // null.
            selectedStage = "${data.getStringExtra("EXTRA_SELECT_STAGE_CODE")}"
            selectedStageDesc = "${data.getStringExtra("EXTRA_SELECT_STAGE_DESC")}"
            cameraUiContainerBinding?.cameraPhotoLabel?.text = selectedStageDesc
        }
    }

    /**
     *  Detecting the most suitable ratio for dimensions provided in @params by counting absolute
     *  of preview ratio to one of the provided values.
     *
     *  @param width - preview width
     *  @param height - preview height
     *  @return suitable aspect ratio
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        // max over min makes the ratio independent of orientation. For example, 1920x1080 gives
        // 1.778; its distance is 0.444 from 4:3 and 0 from 16:9, so RATIO_16_9 wins. Equal
        // distances pick 4:3.
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /** Method used to re-draw the camera UI controls. */
    @SuppressLint("ClickableViewAccessibility")
    private fun updateCameraUi() {
        // Remove previous UI if any
        cameraUiContainerBinding?.root?.let {
            // Removes the previous overlay so repeated calls do not stack controls on top of each
            // other.
            fragmentCameraBinding.root.removeView(it)
        }

        // attachToRoot true adds the overlay straight to the fragment root, which the removal
        // above depends on.
        cameraUiContainerBinding = CameraUiContainerBinding.inflate(
            LayoutInflater.from(requireContext()),
            fragmentCameraBinding.root,
            true
        )

        val audio = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Listener for button used to capture photo
        cameraUiContainerBinding?.cameraCaptureButton?.setOnClickListener {

            // Read at click time, so the shutter sound follows the current system volume; it plays
            // as soon as the capture is queued, before the file is saved.
            val volume = audio.getStreamVolume(AudioManager.STREAM_SYSTEM)
            // Get a stable reference of the modifiable image capture use case
            imageCapture?.let { imageCapture ->
                // Create output file to hold the image
                val folder = PhotoUtils.getOutputJobFolder(inspectionId)
                // The pattern gives 13 digits, and one random digit follows them in the file name.
                // Two captures in the same millisecond share a name only if both random digits
                // match.
                val timeStamp = SimpleDateFormat("MMddHHmmssSSS", Locale.US).format(System.currentTimeMillis())
                val photoFile = File(folder.absolutePath + "/" + timeStamp + "${(0..9).random()}" + ".jpg")

                val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                val appContext = requireContext().applicationContext

                // Callbacks run on the single cameraExecutor thread, which is why toasts are
                // posted back with runOnUiThread.
                imageCapture.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exc: ImageCaptureException) {
                        XLog.e("Photo capture failed: ${exc.message}", exc)
                        (activity)?.runOnUiThread {
                            // context and activity are read when the callback runs and may be null
                            // by then; the safe call then skips the toast.
                            showToast(context, R.string.take_photo_failed)
                        }
                    }

                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // The resized copy reuses the timestamp with a "T" before a fresh random
                        // digit, so it sits next to the original under a different name.
                        val targetFile = File(folder.absolutePath + "/" + timeStamp + "T" + "${(0..9).random()}" + ".jpg")

                        // The result is passed to savePhoto together with the original file's
                        // name, not the resized file's name.
                        val isResize = PhotoUtils.resizePhoto(photoFile.path,
                            targetFile.path,
                            sizeConfig.width,
                            sizeConfig.height,
                            latitude = sharedViewModel.latitude,
                            longitude = sharedViewModel.longitude
                        )

                        val photoName = photoFile.name
                        val date = Date()

                        // A coordinate of exactly 0.0 is treated as absent and stored as an empty
                        // string.
                        sharedViewModel.savePhoto(
                            photoName,
                            isResize,
                            selectedStage,
                            date,
                            if (sharedViewModel.latitude == 0.0) "" else sharedViewModel.latitude.toString(),
                            if (sharedViewModel.longitude == 0.0) "" else sharedViewModel.longitude.toString(),
                            DeviceUtils.getDeviceName(),
                            false,
                            linkCode,
                            fieldDesc,
                            issueId
                        )

                        // Runs only on successful saves, after savePhoto, so failed captures never
                        // reach the returned count.
                        takenCount += 1

                        (activity)?.runOnUiThread {
                            showToast(context, R.string.take_photo_success)
                        }

                        // The album option counts as enabled only when the stored string is
                        // exactly "1"; the original file, not the resized one, is copied.
                        val key = String.format("MORE_TYPE_VALUE_%d", MoreType.SavaPhotoToAlbum.value)
                        val value = DataStoreUtils.readStringData(key)
                        if (value == "1") {
                            // 保存照片到相册中
                            PhotoUtils.savePhotoToAlbum(
                                appContext,
                                photoFile.path,
                                photoFile.name
                            )
                        }

                        // Uses the application context so the count refresh is still sent if the
                        // fragment has detached during the save.
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent(
                            "EZ_PHOTO_GET_COUNT"))
                    }
                })

                // 拍照声音
                if (volume > 0) {
                    val context = context
                    context as ContextWrapper
                    // Beep gets the base context unwrapped from the fragment's context.
                    Beep(context.baseContext, R.raw.shutter).play()
                }
            }
        }

        // Setup for button used to change flash mode
        setFlashModeDesc()

        cameraUiContainerBinding?.cameraFlashButton?.setOnClickListener {
            // Cycles AUTO to ON to OFF and back to AUTO; any other stored value restarts the cycle
            // at AUTO.
            flashMode = when (flashMode) {
                ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
                ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
                else -> ImageCapture.FLASH_MODE_AUTO
            }

            // Applies to the bound use case at once; the saved value is also what the next
            // bindCameraUseCases builds with.
            imageCapture?.flashMode = flashMode

            // 设置模式描述
            setFlashModeDesc()

            // 按照用户设定保存配置
            DataStoreUtils.saveSyncIntData("CAMERA_FLASH_MODE", flashMode)
        }

        // Setup for flash light
        cameraUiContainerBinding?.cameraFlashLightButton?.setOnClickListener {
            // The torch state lives only in isFlashOn and is not reapplied when use cases are
            // rebound.
            if (isFlashOn == 0) {
                cameraUiContainerBinding?.cameraFlashLightText?.text = getString(R.string.flash_light_on)
                isFlashOn = 1
                camera?.cameraControl?.enableTorch(true)
            } else {
                cameraUiContainerBinding?.cameraFlashLightText?.text = getString(R.string.flash_light_off)
                isFlashOn = 0
                camera?.cameraControl?.enableTorch(false)
            }
        }

        // 调整焦距
        cameraUiContainerBinding?.cameraZoomBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {
                    // For example, progress 50 gives linear zoom 0.5. The try block catches only
                    // exceptions thrown synchronously by the call.
                    camera?.cameraControl?.setLinearZoom(progress.toFloat() / 100)
                } catch (e: Exception) {
                    XLog.e("Zoom bar failed", e)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // 关闭拍摄照片窗口
        cameraUiContainerBinding?.cameraCloseButton?.setOnClickListener {
            val intent = Intent()
            // takenCount goes back to the host together with AppVariables.REQUEST_JOB_DATA_CAMERA,
            // which is used here as the result code.
            intent.putExtra("EXTRA_CAMERA_TAKEN_COUNT", takenCount)
            // This result code carries the number of photos saved by this fragment instance.
            requireActivity().setResult(AppVariables.REQUEST_JOB_DATA_CAMERA, intent)

            requireActivity().finish()
        }

        cameraUiContainerBinding?.cameraPhotoLabel?.text = selectedStageDesc

        // 弹出 stage list
        cameraUiContainerBinding?.cameraPhotoLabel?.setOnClickListener {
            // Disables the label for 500 ms so a double tap cannot send the request twice or open
            // two pickers.
            cameraUiContainerBinding?.cameraPhotoLabel?.isEnabled = false
            // For this case, the reply EZ_PHOTO_VALIDATION_DONE opens the stage list with request
            // code REQUEST_CAMERA_SELECT_LIST. The pick is handled in onActivityResult.
            if (issueId == 0L && context != null)
                // Sent only for photos without an issue (issueId 0); for issue photos a tap does
                // nothing except the debounce.
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent(
                    "EZ_PHOTO_TAKEN")
                )

            Handler(Looper.getMainLooper()).postDelayed({
                cameraUiContainerBinding?.cameraPhotoLabel?.isEnabled = true
            }, 500)
        }
    }

    private fun updateCameraSwitchButton() {
    }

    private fun setFlashModeDesc() {
        // ON and OFF have their own labels; AUTO and any unknown mode show the auto label.
        cameraUiContainerBinding?.cameraFlashText?.setText(
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> getString(R.string.flash_on)
                ImageCapture.FLASH_MODE_OFF -> getString(R.string.flash_off)
                else -> getString(R.string.flash_auto)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Before setting up the camera, make sure we have the permission
        if (!CameraPermissionsFragment.hasPermissions(requireContext())) {
            Navigation.findNavController(requireActivity(), R.id.camera_fragment_container)
                .navigate(R.id.action_camera_fragment_to_permissions_fragment)
        }
        // Enabled in onResume and disabled in onPause, so rotation updates only arrive while the
        // fragment is in the foreground.
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
    }


    /** Initialize CameraX, and prepare to bind the camera use cases  */
    suspend fun setUpCamera() {
        // await suspends until the process-wide provider future completes; initialization failures
        // surface here as exceptions.
        cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()

        // Select lensFacing depending on the available cameras
        lensFacing = when {
            // Back is preferred. When neither lens exists the exception propagates out of the
            // coroutine launched in initView.
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        updateCameraSwitchButton()

        // Build and bind the camera use cases
        bindCameraUseCases()
    }

    /** Returns true if the device has an available back camera. False otherwise */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    /** Returns true if the device has an available front camera. False otherwise */
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /** Declare and bind preview and use cases */
    @SuppressLint("RestrictedApi")
    private fun bindCameraUseCases() {
        // The same size drives both the use-case aspect ratio and the resize target in
        // onImageSaved.
        sizeConfig = PhotoUtils.getPhotoSize(25, productCode)
        val screenAspectRatio = aspectRatio(sizeConfig.width, sizeConfig.height)
        // The rotation is taken once at bind time; later changes reach imageCapture only through
        // the orientation listener.
        val rotation = fragmentCameraBinding.cameraViewFinder.display.rotation

        // CameraProvider
        val cameraProvider = cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Preview
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        val builder = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)

        // The builder reads flashMode once, so later changes must be set directly on imageCapture,
        // as the flash button does.
        imageCapture = builder
            .setTargetAspectRatio(screenAspectRatio)
            // Set initial target rotation, we will have to call this again if rotation changes
            // during the lifecycle of this use case
            .setTargetRotation(rotation)
            .setFlashMode(flashMode)
            .setJpegQuality(50)
            .build()

        // Must unbind the use-cases before rebinding them.
        cameraProvider.unbindAll()

        // Binding to the fragment's lifecycle lets CameraX open and close the camera with it. A
        // failure is only logged, and camera keeps its previous value.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(fragmentCameraBinding.cameraViewFinder.surfaceProvider)
        } catch (exc: Exception) {
            XLog.e("Use case binding failed", exc)
        }
    }

    /**
     * LocalBroadcastManager delivers to this receiver on the main thread, so it may touch the
     * views directly.
     */
    private val cameraReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "EZ_PHOTO_VALIDATION_DONE" -> {
                    // Replaces the stage list with the one in the reply and opens the picker; the
                    // chosen stage returns through onActivityResult.
                    stageList = intent.getSerializableExtra("EZ_PHOTO_VALIDATION_STAGE_LIST") as ArrayList<SelectListItemModel>
                    SelectListActivity.actionStart(requireContext(), this@CameraFragment, AppVariables.REQUEST_CAMERA_SELECT_LIST, stageList, SelectListType.Stage)
                }
                "EZ_PHOTO_GET_COUNT_DONE" -> {
                    // The count extra is cast to Int, so a missing or non-integer extra throws
                    // here.
                    cameraUiContainerBinding?.cameraPhotoTaken?.text = (intent.getSerializableExtra("EZ_PHOTO_GET_COUNT_VALUE") as Int).toString()
                }

                "EZ_PHOTO_GET_REQUIRED_COUNT_DONE" -> {
                    val count = (intent.getSerializableExtra("EZ_PHOTO_GET_REQUIRED_COUNT_VALUE") as Int)
                    // A required count of zero or less leaves the label as it was.
                    if (count > 0) {
                        cameraUiContainerBinding?.cameraPhotoRequired?.text = String.format(requireContext().getString(R.string.photo_required_count), count)
                    }
                }

                else -> {
                    // The default 0 never equals KEYCODE_VOLUME_DOWN, so only a volume-down key
                    // triggers a capture.
                    val key = intent.getIntExtra("key_event_extra", 0)
                    if (key == KeyEvent.KEYCODE_VOLUME_DOWN) {
                        cameraUiContainerBinding?.cameraCaptureButton?.simulateClick()
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        // The binding is dropped first; views created from it must not be touched after this.
        _fragmentCameraBinding = null
        super.onDestroyView()

        // Shut down our background executor
        cameraExecutor.shutdown()
        broadcastManager.unregisterReceiver(cameraReceiver)
    }

    companion object {
        /**
         * These are the two reference ratios that aspectRatio compares against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

}

/*
 * Stands in for the phone's camera device, which does not exist under Robolectric. CameraX itself
 * (served) runs unchanged: this only gives it, through a CameraXConfig (set with
 * ProcessCameraProvider.configureInstance(StandInCamera.config()) before the app opens the
 * camera), one back camera with a flash unit, torch, zoom and a 640x480 sensor that answers each
 * still capture with a JPEG frame. Written from what CameraX asks of a camera backend, not from
 * any camera library; it does nothing a real camera would not.
 */
package cameradevice

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ImageReader
import android.os.Looper
import android.os.SystemClock
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

object StandInCamera {
    const val ID = "0"
    val SENSOR = Size(640, 480)

    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
        .setUseCaseConfigFactoryProvider { ConfigFactory }
        .build()

    // Readers that CameraX made for still captures; a capture request names one by its surface.
    private val readers = CopyOnWriteArrayList<Reader>()

    private fun <T> MutableLiveData<T>.set(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    private class Factory : CameraFactory {
        private val camera = Camera()
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        private val coordinator = object : CameraCoordinator {
            override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
            override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
            override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
            override fun getPairedConcurrentCameraId(cameraId: String): String? = null
            override fun getCameraOperatingMode(): Int = mode
            override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
            override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
            override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
            override fun shutdown() {}
            override fun onCamerasUpdated(cameraIds: List<String>) {}
        }

        /**
         * Any id gives the same single camera, whereas a Camera2-backed CameraX factory rejects an
         * id it does not know.
         */
        override fun getCamera(cameraId: String): CameraInternal = camera
        override fun getAvailableCameraIds(): Set<String> = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
            ConstantObservable.withValue(listOf(CameraIdentifier.create(ID)))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private class Camera : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val attached = LinkedHashSet<UseCase>()
        private val info = Info()
        private val control = Control(info)

        override fun open() {
            state.postValue(CameraInternal.State.OPEN)
            info.cameraState.set(CameraState.create(CameraState.Type.OPEN))
        }
        override fun close() {
            state.postValue(CameraInternal.State.CLOSED)
            info.cameraState.set(CameraState.create(CameraState.Type.CLOSED))
        }
        override fun release(): ListenableFuture<Void> {
            state.postValue(CameraInternal.State.RELEASED)
            return Futures.immediateFuture(null)
        }
        override fun getCameraState(): Observable<CameraInternal.State> = state
        override fun attachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) {
                if (attached.add(useCase)) {
                    useCase.onSessionStart()
                    useCase.onCameraControlReady()
                }
            }
            // Attaching opens the camera at once and reports OPEN straight away, while a real
            // camera opens asynchronously and reports OPENING first.
            open()
        }
        override fun detachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) {
                if (attached.remove(useCase)) useCase.onSessionStop()
            }
            if (attached.isEmpty()) close()
        }
        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    private class Info : CameraInfoInternal {
        val torch = MutableLiveData(TorchState.OFF)
        val zoom = MutableLiveData(ImmutableZoomState.create(1f, 4f, 1f, 0f))
        val cameraState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))

        override fun getCameraId(): String = ID
        override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        /**
         * Session capture callbacks are dropped and never called; on a real camera they hear of
         * every capture in the session.
         */
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks(): Quirks = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase(): Timebase = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> =
            setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int): List<Size> = listOf(SENSOR)
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported(): Boolean = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect(): Rect = Rect(0, 0, SENSOR.width, SENSOR.height)
        override fun isPreviewStabilizationSupported(): Boolean = false
        override fun isVideoStabilizationSupported(): Boolean = false
        override fun getSensorRotationDegrees(): Int = 0
        override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
        override fun hasFlashUnit(): Boolean = true
        override fun getTorchState(): LiveData<Int> = torch
        override fun getZoomState(): LiveData<ZoomState> = zoom
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex(): Int = 0
            override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
            override fun getExposureCompensationStep(): Rational = Rational.ZERO
            override fun isExposureCompensationSupported(): Boolean = false
        }
        override fun getCameraState(): LiveData<CameraState> = cameraState
        override fun getImplementationType(): String = "StandIn"
    }

    private class Control(private val info: Info) : CameraControlInternal {
        private var flash = 0
        private var zslDisabled = false
        private var interop: Config = MutableOptionsBundle.create()

        override fun getFlashMode(): Int = flash
        override fun setFlashMode(flashMode: Int) { flash = flashMode }
        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) { zslDisabled = disabled }
        override fun isZslDisabledByByUserCaseConfig(): Boolean = zslDisabled
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) { interop = config }
        override fun clearInteropConfig() { interop = MutableOptionsBundle.create() }
        override fun getInteropConfig(): Config = interop

        override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
            info.torch.set(if (torch) TorchState.ON else TorchState.OFF)
            return Futures.immediateFuture(null)
        }
        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> {
            val ratio = 1f + linearZoom.coerceIn(0f, 1f) * 3f
            info.zoom.set(ImmutableZoomState.create(ratio, 4f, 1f, linearZoom.coerceIn(0f, 1f)))
            return Futures.immediateFuture(null)
        }
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = setLinearZoom((ratio - 1f) / 3f)
        /**
         * Reports a successful focus at once, with no metering done; a real camera completes the
         * future only when its focus scan ends.
         */
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.create(true))
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        /**
         * Any index is answered with 0, whereas CameraX fails this call when exposure compensation
         * is not supported, as Info reports here.
         */
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(0)

        /** The sensor exposes one frame for each request, into the reader the request targets. */
        override fun submitStillCaptureRequests(
            captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int
        ): ListenableFuture<List<Void?>> {
            // The flash mode, captureMode and flashType are never applied: every request gets the
            // same plain frame, and the result passed to callbacks has no capture metadata.
            for (request in captureConfigs) {
                for (callback in request.cameraCaptureCallbacks) callback.onCaptureStarted(request.id)
                for (target in request.surfaces) {
                    val surface = target.surface.get()
                    readers.firstOrNull { it.surface == surface }?.expose(request)
                }
                for (callback in request.cameraCaptureCallbacks) {
                    callback.onCaptureCompleted(request.id, CameraCaptureResult.EmptyCameraCaptureResult.create())
                }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
    }

    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase
        ): SurfaceConfig = SurfaceConfig.create(
            when (imageFormat) {
                ImageFormat.JPEG -> SurfaceConfig.ConfigType.JPEG
                ImageFormat.YUV_420_888 -> SurfaceConfig.ConfigType.YUV
                else -> SurfaceConfig.ConfigType.PRIV
            }, SurfaceConfig.ConfigSize.VGA, streamUseCase
        )

        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean
        ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) ->
                StreamSpec.builder(sizes.firstOrNull() ?: SENSOR).build()
            },
            existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
            30
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Default options of each use case on this camera; still captures go to a [Reader]. */
    private object ConfigFactory : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.defaultEmptyCaptureConfig())
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                options.insertOption(
                    ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, maxImages, _ ->
                        Reader(width, height, format, maxImages).also { readers.add(it) }
                    })
            }
            return options
        }
    }

    /** The buffer queue between the sensor and CameraX for still frames. */
    private class Reader(
        private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int
    ) : ImageReaderProxy {
        /**
         * The platform ImageReader only supplies the Surface that requests are matched by; frames
         * go through queue instead, so maxImages never limits how many are held.
         */
        private val backing = ImageReader.newInstance(width, height, format, maxImages)
        private val output: Surface = backing.surface
        private val queue = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        fun expose(request: CaptureConfig) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.rgb(96, 128, 160))
            val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val info = ImmutableImageInfo.create(request.tagBundle, SystemClock.elapsedRealtimeNanos(), 0, Matrix(), 0)
            synchronized(queue) { queue.addLast(Frame(width, height, jpeg, info)) }
            val l = listener ?: return
            executor?.execute { l.onImageAvailable(this) }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(queue) {
            val last = queue.lastOrNull()
            queue.clear()
            last
        }
        override fun acquireNextImage(): ImageProxy? = synchronized(queue) { queue.removeFirstOrNull() }
        override fun close() {
            readers.remove(this)
            backing.close()
        }
        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getImageFormat(): Int = format
        override fun getMaxImages(): Int = maxImages
        override fun getSurface(): Surface = output
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }
        override fun clearOnImageAvailableListener() {
            listener = null
            executor = null
        }
    }

    /** One JPEG frame as CameraX reads it: a single plane holding the encoded bytes. */
    private class Frame(
        private val width: Int, private val height: Int, jpeg: ByteArray, private val info: ImageInfo
    ) : ImageProxy {
        private val bytes = ByteBuffer.wrap(jpeg)
        private var crop = Rect(0, 0, width, height)
        private val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride(): Int = 0
            override fun getPixelStride(): Int = 0
            override fun getBuffer(): ByteBuffer = bytes
        }

        /**
         * Closing a frame frees nothing, and getImage gives null; a reader-backed ImageProxy
         * returns its buffer on close and wraps a platform Image.
         */
        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat(): Int = ImageFormat.JPEG
        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
        override fun getImageInfo(): ImageInfo = info
        override fun getImage(): android.media.Image? = null
    }
}

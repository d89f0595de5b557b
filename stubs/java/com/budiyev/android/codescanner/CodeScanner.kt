/*
 * Stands in for budiyev code-scanner's CodeScanner: written from the app's calls (ScannerFragment),
 * not from the library. The camera device is a stand-in: startPreview()/releaseResources() open and
 * close the stand-in's preview, and the frames it delivers (CodeScannerView.deliverFrame) are decoded
 * with zxing core's MultiFormatReader, limited to the given formats. A decoded code goes to
 * decodeCallback on the main thread; in SINGLE mode the preview then stops until startPreview().
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

class CodeScanner(context: Context, scannerView: CodeScannerView) {
    private val mainHandler = Handler(context.mainLooper)
    private val reader = MultiFormatReader()

    var scanMode: ScanMode = ScanMode.SINGLE

    var formats: List<BarcodeFormat> = BarcodeFormat.values().toList()

    var autoFocusMode: AutoFocusMode = AutoFocusMode.CONTINUOUS

    /**
     * Only stored and never read, unlike the library, where it switches the camera's auto focus on
     * or off.
     */
    var isAutoFocusEnabled: Boolean = true

    var decodeCallback: DecodeCallback? = null

    /** True while the (stand-in) camera preview runs and frames are decoded. */
    @Volatile
    var isPreviewActive: Boolean = false
        private set

    init {
        scannerView.scanner = this
    }

    fun startPreview() {
        isPreviewActive = true
    }

    fun releaseResources() {
        isPreviewActive = false
    }

    /** Decodes one frame from the camera stand-in; frames outside the preview are dropped. */
    internal fun decodeFrame(frame: Bitmap): Boolean {
        if (!isPreviewActive) return false
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels)))
        val result = synchronized(reader) {
            try {
                reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
                reader.decodeWithState(bitmap)
            } catch (e: ReaderException) {
                null
            } finally {
                reader.reset()
            }
        } ?: return false
        if (scanMode == ScanMode.SINGLE) isPreviewActive = false
        val callback = decodeCallback
        // The callback runs on the main thread here; the library calls it from its decoder thread,
        // so callers there post UI work themselves.
        if (Looper.myLooper() == Looper.getMainLooper()) callback?.onDecoded(result)
        else mainHandler.post { callback?.onDecoded(result) }
        return true
    }
}

/*
 * Handles inspection photos: it picks target pixel dimensions by company and product code, resizes
 * and re-orients a captured JPEG, copies photos into the shared "Pictures/EZI" album and purges
 * old ones from it, and manages per-inspection folders in app-private storage. Album work branches
 * on API level. Android 10 and later go through MediaStore with a relative path. Older versions
 * use the external storage directory directly and then ask MediaScanner to refresh its index.
 * getOutputJobFolder creates Photo/<inspectionId> on demand, and deletePhoto locates files through
 * it.
 */
package com.calnonex.ezmobile.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size

import com.calnonex.ezmobile.AppVariables

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object PhotoUtils {
    /**
     * Branches are tested in order and the first match wins, so company 22854 overrides any
     * product code. Either the form's company or AppVariables.userCompanyId can trigger a company
     * branch. Example: formCoId 21864 with "AUC-TSA" gives 1800x1200, while any other company with
     * "AUC-TSA" reaches the third branch and gets 2800x2100.
     */
    fun getPhotoSize(formCoId: Int, productCode: String): Size {
        val width: Int
        val height: Int
        if (formCoId == 22854 || AppVariables.userCompanyId == 22854) {
            width = 2560
            height = 1440
        }
        else if ((formCoId == 21864 || AppVariables.userCompanyId == 21864) && productCode == "AUC-TSA") {
            width = 1800
            height = 1200
        }
        else if (productCode == "AUC-INSP" ||
            productCode == "AUC-TSA" ||
            productCode == "Com" ||
            productCode == "Res-Con" ||
            productCode == "Hom-Equ" ||
            productCode == "NVMS-927" ||
            productCode == "MCS-PHO") {
            width = 2800
            height = 2100
        }
        else if (productCode == "XFSEPPT1" || AppVariables.userCompanyId == 23000) {
            width = 1024
            height = 768
        }
        else if (productCode.uppercase() == "FRO-INT") {
            width = 1600
            height = 1200
        }
        else if (productCode.uppercase() == "CIS-EXT") {
            width = 1600
            height = 1200
        }
        else {
            width = AppVariables.PHOTO_WIDTH
            height = AppVariables.PHOTO_HEIGHT
        }
        return Size(width, height)
    }

    /**
     * Returns true only if at least one image was removed; cutoffDate is in epoch milliseconds. On
     * Android 10 and later it is compared with DATE_TAKEN, and on older versions with the file's
     * lastModified time.
     */
    fun clearPhotoAlbumOlderThan(context: Context, cutoffDate: Long): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deleteViaMediaStore(context, cutoffDate, "Pictures/EZI")
        } else {
            deleteViaFileSystem(context, cutoffDate, "Pictures/EZI")
        }
    }

    // MediaStore 刪除 (Android 10 以上適用)
    private fun deleteViaMediaStore(context: Context, cutoffDateMillis: Long, albumFolder: String): Boolean {
        val resolver = context.contentResolver

        // The equality test on RELATIVE_PATH matches only images directly in the album, not in
        // subfolders, and MediaStore stores that path with a trailing slash, which is why the
        // argument appends one.
        val selection = MediaStore.Images.Media.RELATIVE_PATH + " = ? \n" +
                "AND \n" +
                MediaStore.Images.Media.DATE_TAKEN + " < ?"

        val selectionArgs = arrayOf(
            "${albumFolder}/",
            cutoffDateMillis.toString()
        )

        var deleted = false

        try {
            // A failure such as a SecurityException for rows this app cannot modify is caught
            // below, and the method then returns false.
            val rowsDeleted = resolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                selection,
                selectionArgs
            )

            if (rowsDeleted > 0) {
                deleted = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deleted
    }

    // 檔案系統直接刪除 (Android 9 以下適用)
    private fun deleteViaFileSystem(context: Context, cutoffDateMillis: Long, albumFolder: String): Boolean {
        val external = Environment.getExternalStorageDirectory()
        val targetDir = File(external, albumFolder)

        var deleted = false
        if (targetDir.exists() && targetDir.isDirectory) {
            // 遍歷目錄下的所有檔案
            val filesToDelete = targetDir.listFiles()?.filter {
                it.isFile && it.lastModified() < cutoffDateMillis
            }

            filesToDelete?.forEach { file ->
                XLog.i("delete file: ${file.absolutePath}")
                XLog.i("file time: ${file.lastModified()}, cut off Date: ${cutoffDateMillis}")
                // The result becomes true as soon as any single delete succeeds, even if other
                // files in the folder could not be removed.
                if (file.delete()) {
                    deleted = true
                    // 在 Android 9 上，刪除後需要通知 MediaScanner 更新索引
                    // 如果不通知，相片仍然可能會殘留在圖庫 App 中
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.absolutePath),
                        null,
                        null
                    )
                }
            }
        }
        return deleted
    }

    /**
     * Copies the file at imagePath into the album under displayName. A missing source returns
     * false before any directory or MediaStore entry is created.
     */
    fun savePhotoToAlbum(
        context: Context,
        imagePath: String,
        displayName: String,
        mimeType: String = "image/jpeg"
    ): Boolean {
        val sourceFile = File(imagePath)
        if (!sourceFile.exists()) {
            return false
        }

        val dir = Environment.getExternalStorageDirectory()
        val albumDir = File(dir, "Pictures/EZI")
        try {
            // The album directory is created on every API level, though only the pre-Android 10
            // branch writes into it by file path.
            if (!albumDir.exists()) { albumDir.mkdirs() }
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/EZI")
            }

            // insert creates the album entry and returns its content Uri. A null Uri returns false
            // before any bytes are copied.
            val targetUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return false

            // If openOutputStream returns null, the block is skipped and execution reaches the
            // false return below. use closes the stream even when the block returns early.
            resolver.openOutputStream(targetUri)?.use { outputStream ->
                try {
                    FileInputStream(sourceFile).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(targetUri.path),
                        null,
                        null
                    )
                    return true
                } catch (e: IOException) {
                    e.printStackTrace()
                    return false
                }
            }
            return false
        } else {
            try {
                // copyFile refuses to overwrite, so reusing an existing displayName makes success
                // false.
                val targetFile = File(albumDir.absolutePath + "/" + displayName)
                val success = copyFile(
                    sourceFile = sourceFile,
                    destinationFile = targetFile // 檔案物件 (File)
                )

                if (success) {
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(targetFile.path),
                        null,
                        null
                    )
                    return true
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return true
        }
    }

    /**
     * Returns false without writing when the source is missing or is not a regular file, or when
     * the destination already exists. I/O errors during the copy also yield false.
     */
    private fun copyFile(sourceFile: File, destinationFile: File): Boolean {
        if (!sourceFile.exists() || !sourceFile.isFile) return false
        if (destinationFile.exists()) return false
        try {
            sourceFile.inputStream().use { input ->
                destinationFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Produces a JPEG at least orgWidth x orgHeight in displayed orientation. The file is written
     * to tempPath first, gets EXIF from the original, and is then renamed onto its final path.
     */
    fun resizePhoto(path: String,
                    tempPath: String,
                    orgWidth: Int,
                    orgHeight: Int,
                    newFilePath: String? = "",
                    latitude: Double = 0.0,
                    longitude: Double = 0.0
    ): Size {
        var r = Size(orgWidth, orgHeight)
        try {
            val degree = ExifUtils.getPhotoDegree(path)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inJustDecodeBounds = false

            var h = options.outHeight
            var w = options.outWidth

            // For a 90 or 270 degree orientation, the stored width and height are swapped so the
            // sampling loop compares upright dimensions.
            if (degree == 90 || degree == 270) {
                h = options.outWidth
                w = options.outHeight
            }

            var dd = 1
            // dd keeps doubling while both sides still exceed the target and is then halved once,
            // so the sampled bitmap is never smaller than the target. Example: 4000x3000 with a
            // 1600x1200 target stops at dd 4 because 1000 is not above 1600, so inSampleSize is 2
            // and the decode gives 2000x1500.
            while (w / dd > orgWidth && h / dd > orgHeight) {
                dd = dd shl 1
            }
            options.inSampleSize = if (dd > 1) dd shr 1 else dd
            val bp1 = BitmapFactory.decodeFile(path, options)
            // create matrix object
            val matrix = Matrix()
            // After the real decode, outWidth and outHeight hold the sampled size. The larger
            // ratio is kept so both sides reach the target. In the example, 1600/2000 and
            // 1200/1500 are both 0.8, giving 1600x1200.
            var d1 = orgWidth.toFloat() / options.outWidth.toFloat()
            val d2 = orgHeight.toFloat() / options.outHeight.toFloat()
            if (d1 < d2)
                d1 = d2
            // resize Bitmap
            matrix.postScale(d1, d1)
            // rotate Bitmap
            matrix.postRotate(degree.toFloat())
            // create a new bitmap from original Bitmap
            val bpassets = Bitmap.createBitmap(
                bp1, 0, 0, options.outWidth,
                options.outHeight, matrix, false
            )
            val fileOut = FileOutputStream(tempPath)
            bpassets.compress(Bitmap.CompressFormat.JPEG, 80, fileOut)
            fileOut.flush()
            fileOut.close()
            bp1.recycle()
            bpassets.recycle()
            // On any exception, the caller gets the requested size rather than a measured one.
            r = Size(bpassets.width, bpassets.height)
            // Orientation is reset to zero because the pixels are already rotated. Location is
            // written only when both coordinates are non-zero, so a point exactly on the equator
            // or prime meridian is skipped.
            ExifUtils.copyExif(path, tempPath)
            ExifUtils.setPictureDegreeZero(tempPath)
            if (latitude != 0.0 && longitude != 0.0) {
                ExifUtils.setLocation(tempPath, latitude, longitude)
            }
            // An empty or null newFilePath means the resized file replaces the original at path.
            val f1 = if (!newFilePath.isNullOrEmpty()) File(newFilePath) else File(path)
            val f2 = File(tempPath)
            f2.renameTo(f1)
        }
        catch (e: Exception) {
            XLog.e("resizePhoto failed", e)
        }
        return r
    }

    /**
     * Writes a quality-80 JPEG to filePath, replacing any existing file. It returns the bitmap's
     * dimensions even if the write fails.
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String): Size {
        val r = Size(bitmap.width, bitmap.height)
        try {
            if (File(filePath).exists()) {
                File(filePath).delete()
            }
            val fileOut = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOut)
            fileOut.flush()
            fileOut.close()
        }
        catch (e: Exception) {
            XLog.e("saveBitmap failed", e)
        }
        return r
    }

    fun getOutputJobFolder(inspectionId: Int): File {
        val dir = File(AppVariables.context?.filesDir, "Photo")
        if (!dir.exists()) {
            // mkdir creates only one level, so Photo is created before its per-inspection child.
            dir.mkdir()
        }
        val folder = File(dir.absolutePath + "/" + inspectionId)
        if (!folder.exists()) {
            folder.mkdir()
        }
        return folder
    }

    /**
     * Removes one photo by file name. A missing folder or file makes the call do nothing.
     */
    fun deletePhoto(inspectionId: Int, name: String) {
        val folder = getOutputJobFolder(inspectionId)
        if (!folder.exists()) {
            return
        }
        val filePath = folder.absolutePath + "/" + name
        val photoFile = File(filePath)
        if (photoFile.exists()) {
            photoFile.delete()
        }
    }
}

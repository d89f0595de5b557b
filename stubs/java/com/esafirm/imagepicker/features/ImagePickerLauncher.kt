/*
 * Stands in for esafirm image picker's ImagePickerLauncher and Fragment.registerImagePicker: written
 * from the app's calls (JobPhotoFragment), not from the library. launch() opens the system picker
 * (ACTION_GET_CONTENT for images, several at once in MULTIPLE mode); each picked image is copied
 * into <cacheDir>/imagepicker so that Image.path is a real file, and the list goes to the callback
 * before the fragment resumes.
 */
package com.esafirm.imagepicker.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.esafirm.imagepicker.model.Image
import java.io.File

class ImagePickerLauncher internal constructor(
    private val launcher: ActivityResultLauncher<Intent>
) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.mode == ImagePickerMode.MULTIPLE)
        launcher.launch(Intent.createChooser(intent, config.imageTitle))
    }
}

fun Fragment.registerImagePicker(callback: (List<Image>) -> Unit): ImagePickerLauncher =
    ImagePickerLauncher(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callback(if (result.resultCode == Activity.RESULT_OK) copyPicked(requireContext(), result) else emptyList())
    })

private fun copyPicked(context: Context, result: ActivityResult): List<Image> {
    val data = result.data ?: return emptyList()
    val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } }
        ?: listOfNotNull(data.data)
    val dir = File(context.cacheDir, "imagepicker").apply { mkdirs() }
    return uris.mapIndexedNotNull { i, uri ->
        try {
            val name = displayName(context, uri) ?: "image$i.jpg"
            val file = File(dir, "${System.currentTimeMillis()}_${i}_$name")
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            Image(name, file.absolutePath)
        } catch (e: Exception) {
            Log.w("ImagePicker", "cannot copy $uri", e)
            null
        }
    }
}

private fun displayName(context: Context, uri: Uri): String? {
    if (uri.scheme == "file") return uri.lastPathSegment
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst() && !it.isNull(0)) return it.getString(0).replace('/', '_')
    }
    return uri.lastPathSegment?.substringAfterLast('/')
}

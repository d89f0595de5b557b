/*
 * Stands in for esafirm image picker's ImagePickerConfig: written from the app's calls
 * (JobPhotoFragment builds it with ImagePickerConfig { ... }), not from the library. The system
 * picker used by ImagePickerLauncher has no folder view, done button or camera: folderMode,
 * folderTitle, doneButtonText and showCamera are kept but have no effect; imageTitle titles the
 * chooser.
 */
package com.esafirm.imagepicker.features

class ImagePickerConfig(init: ImagePickerConfig.() -> Unit = {}) {
    var mode: ImagePickerMode = ImagePickerMode.MULTIPLE
    var folderMode: Boolean = false
    var folderTitle: String? = null
    var imageTitle: String? = null
    var doneButtonText: String? = null
    var showCamera: Boolean = true

    init {
        init()
    }
}

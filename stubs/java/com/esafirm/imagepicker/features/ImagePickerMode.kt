/*
 * Stands in for esafirm image picker's ImagePickerMode: written from the app's calls
 * (JobPhotoFragment), not from the library.
 */
package com.esafirm.imagepicker.features

enum class ImagePickerMode {
    /**
     * The library's ImagePickerMode also has SINGLE; only MULTIPLE exists here.
     */
    MULTIPLE
}

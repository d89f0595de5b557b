/*
 * Stands in for esafirm image picker's Image model (com.esafirm.imagepicker.model): written from the
 * app's calls (JobPhotoFragment reads path), not from the library. path is a real file: the picked
 * image copied into the app's cache dir.
 */
package com.esafirm.imagepicker.model

/**
 * No id field here, unlike the library's Image.
 */
data class Image(val name: String, val path: String)

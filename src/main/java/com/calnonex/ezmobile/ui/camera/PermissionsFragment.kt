/*
 * Lists the runtime permissions the camera screens require.
 */
package com.calnonex.ezmobile.ui.camera

import android.Manifest

internal var PERMISSIONS_CAMERA_REQUIRED =
    arrayOf(Manifest.permission.CAMERA)

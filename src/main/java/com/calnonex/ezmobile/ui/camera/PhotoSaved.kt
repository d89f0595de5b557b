/*
 * State event carrying an attachment entity after savePhoto stored it.
 */
package com.calnonex.ezmobile.ui.camera

import com.calnonex.ezmobile.model.entity.InspAttEntity

data class PhotoSaved(val photo: InspAttEntity) : CameraState()

/*
 * JobDetailState carrying one saved photo as an InspAttEntity.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.model.entity.InspAttEntity

data class PhotoSaved(val photo: InspAttEntity) : JobDetailState()

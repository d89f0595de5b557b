/*
 * Loads the current inspection's photos from the flow's first emission into the caller's ObjectRef
 * instead of returning them.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.first

internal suspend fun JobDetailViewModel.loadJobPhotos(list: Ref.ObjectRef<List<InspAttEntity>>) {
    list.element = jobRepository.getJobPhoto(AppVariables.currentInspectionId).first()
}

/*
 * Takes the first emission of an inspection's photo flow as a one-off attachment list.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.InspAttEntity
import kotlinx.coroutines.flow.first

suspend fun SyncRepository.loadJobPhotos(inspectionId: Int): List<InspAttEntity> {
    return jobRepository.getJobPhoto(inspectionId).first()
}

package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.FormUIEntity

// =============================================================================
// downloadFormXML — store downloaded form definitions in the local DB
// =============================================================================

/**
 * ### Purpose:
 * Stores the given form definition entries in the local form UI table,
 * first deleting the existing ones when [resetMode] is set.
 */
suspend fun SyncRepository.downloadFormXML(
    resetMode: Boolean,
    xmlList: List<FormUIEntity>
) {
    // Delete runs before the insert so a reset leaves only the new entries; without resetMode, the
    // list is inserted alongside the rows already stored.
    if (resetMode) productRepository.deleteFormUI()
    productRepository.formUIDao.insertAll(*xmlList.toTypedArray())
}

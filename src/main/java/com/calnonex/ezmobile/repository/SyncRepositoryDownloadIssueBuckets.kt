package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.entity.IssueBucketEntity

// =============================================================================
// downloadIssueBuckets — load issue bucket entries into local DB
// =============================================================================

/**
 * ### Purpose:
 * Replaces all local [IssueBucketEntity] rows with the given [bucketList].
 * An empty [bucketList] only clears the existing rows.
 */
suspend fun SyncRepository.downloadIssueBuckets(
    bucketList: ArrayList<IssueBucketEntity>
) {
    // Full replace
    jobRepository.deleteIssueBuckets()
    // The delete above always runs, unlike the resetMode switch for form definitions, so only the
    // insert is skipped when the list is empty.
    if (bucketList.isNotEmpty()) {
        jobRepository.insertIssueBuckets(*bucketList.toTypedArray())
    }
}

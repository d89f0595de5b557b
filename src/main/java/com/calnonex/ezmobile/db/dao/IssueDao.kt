/*
 * Removes an inspection's IssueEntity rows and selects issues either by isFix state or by the
 * separate status column used for upload.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.IssueEntity

@Dao
interface IssueDao : BaseDao<IssueEntity> {
    @Query("DELETE FROM IssueEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    /**
     * Returns the newest created row with the given isFix for that inspection; LIMIT 1 keeps one
     * row, and null comes back when none match.
     */
    @Query("SELECT * FROM IssueEntity " +
            "WHERE inspectionId = :inspectionId AND isFix = :status " +
            "ORDER BY created DESC " +
            "LIMIT 1")
    fun getIssueByStatus(inspectionId: Int, status: Int): IssueEntity?

    @Query("SELECT * FROM IssueEntity WHERE status = :status")
    fun getIssuesToUpload(status: Int): List<IssueEntity>

}

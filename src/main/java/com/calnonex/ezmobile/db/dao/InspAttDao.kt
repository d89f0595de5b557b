/*
 * Stores InspAttEntity photo rows per inspection and tracks their upload through the sync column.
 * getInspAttInfoNeedUpload lists rows whose sync is not 1. updateSyncStatus moves a row forward
 * only from expected states, and updateWebId records the server id. getInspAttOnLocal and
 * deleteByName act only on rows with sync = -1, and getHeaderDownloadedPhoto only on rows with
 * sync = 2.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspAttEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InspAttDao : BaseDao<InspAttEntity> {

    @Query("SELECT * FROM InspAttEntity " +
            "WHERE id IN (:ids)")
    fun getInspAttsById(vararg ids: Long): List<InspAttEntity>

    @Query("DELETE FROM InspAttEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    @Query("SELECT * FROM InspAttEntity WHERE inspectionId = :inspectionId and typ='JB' ORDER BY created DESC")
    fun getJobPhoto(inspectionId: Int) : Flow<List<InspAttEntity>>

    /**
     * Both uri <> '' and sync <> 1 also drop NULLs, since a comparison with NULL never matches;
     * rows come newest first.
     */
    @Query("SELECT * FROM InspAttEntity" +
            " WHERE uri <> '' AND (sync <> 1)" +
            " ORDER BY created DESC")
    fun getInspAttInfoNeedUpload(): List<InspAttEntity>

    @Query("SELECT * FROM InspAttEntity WHERE inspectionId = :inspectionId ORDER BY created")
    fun getInspAttByJobId(inspectionId: Int): List<InspAttEntity>

    @Query("SELECT * FROM InspAttEntity WHERE inspectionId = :inspectionId AND sync = -1 ORDER BY created")
    fun getInspAttOnLocal(inspectionId: Int): List<InspAttEntity>

    @Query("SELECT * FROM InspAttEntity WHERE inspectionId = :inspectionId AND typ = :type ORDER BY created")
    fun getInpAttByType(inspectionId: Int, type: String): List<InspAttEntity>

    @Query("DELETE FROM InspAttEntity WHERE id IN (:ids)")
    suspend fun deleteByIds(vararg ids: Long)

    @Query("SELECT * FROM InspAttEntity " +
            "WHERE itemId = :issueId AND typ = 'ISU' " +
            "ORDER BY created DESC")
    fun getReportIssuePhoto(issueId: Long) : Flow<List<InspAttEntity>>

    @Query("SELECT COUNT(id) FROM InspAttEntity " +
            "WHERE itemId = :issueId AND typ = 'ISU' ")
    fun getReportIssuePhotoCount(issueId: Long): Int

    /**
     * Works as a compare-and-set: updateSyncStatus(7, 1, -1, 0) moves photo 7 to 1 only if its
     * sync is currently -1 or 0, and leaves a row in any other state untouched.
     */
    @Query("UPDATE InspAttEntity SET sync = :newSyncStatus WHERE id = :photoId AND sync IN (:oldSyncStatus)")
    suspend fun updateSyncStatus(photoId:Long, newSyncStatus:Int, vararg oldSyncStatus:Int)

    @Query("UPDATE InspAttEntity SET stageCode = :stageCode WHERE id = :id")
    suspend fun updateStageCode(id: Long, stageCode: String)

    @Query("UPDATE InspAttEntity set idOnWeb = :webId WHERE id = :photoId")
    suspend fun updateWebId(photoId: Long, webId: Long)

    /**
     * Matches a name prefix, with or without a 'PHI' plus one-character lead, because _ is a LIKE
     * wildcard. For name KIT it removes both KIT1 and PHI_KIT1, but only rows whose sync is -1.
     */
    @Query("DELETE FROM InspAttEntity WHERE inspectionId = :inspectionId AND (name LIKE :name || '%' OR name LIKE 'PHI_' || :name || '%') AND sync = -1")
    suspend fun deleteByName(inspectionId: Int, name: String)

    /**
     * The parentheses keep the ORs under the JB and inspection filter. A row matches on historyId
     * or vendorHistoryId, or, when historyId is NULL, on shopHistoryId.
     */
    @Query("SELECT * from InspAttEntity WHERE typ = 'JB' and inspectionId = :inspectionId AND " +
            "(historyId IS NULL AND (shopHistoryId = :historyId OR (:historyId = 0 AND shopHistoryId = 0)) OR historyId = :historyId OR vendorHistoryId = :historyId)")
    fun getHeaderPhoto(inspectionId: Int, historyId: Int): List<InspAttEntity>

    @Query("SELECT * from InspAttEntity WHERE inspectionId = :inspectionId AND typ = 'JB' AND sync = 2")
    fun getHeaderDownloadedPhoto(inspectionId: Int): List<InspAttEntity>

}

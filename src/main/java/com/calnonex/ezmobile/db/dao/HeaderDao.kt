/*
 * Serves HeaderEntity job rows to the job lists and to the upload queries. Each single-field
 * update writes its value and sets the matching Synced flag to 1 in the same statement.
 * updatePropertyInfo instead clears its flag, and updateJobStatus and setJobArchived set
 * actionType to 1. getJobToUploadPhoto then gathers rows by those flags and by actionType. Suspend
 * methods run through Room's coroutine support, but the plain reads block, and Room rejects them
 * on the main thread unless main-thread queries are enabled.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.JobStatusEntity
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface HeaderDao : BaseDao<HeaderEntity> {
    @Query("SELECT * FROM HeaderEntity WHERE inspectionId = :inspectionId")
    fun getHeaderByJobId(inspectionId: Int): HeaderEntity?

    @Query("DELETE FROM HeaderEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    @Query("DELETE FROM HeaderEntity")
    suspend fun deleteAll()

    /**
     * The value and isCleanedSynced = 1 are written together, so the row drops out of the cleaned
     * branch of getJobToUploadPhoto. The next-arrival, window-start, priority and cancel updates
     * below follow the same pattern for their own flags.
     */
    @Query("UPDATE HeaderEntity " +
            "SET isCleanedSynced = 1, isCleaned = :status " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateCleaned(inspectionId: Int, status: String)

    @Query("UPDATE HeaderEntity " +
            "SET isNextArrivalSynced = 1, nextArrivalDate = :nextArrivalDate " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateNextArrivalDate(inspectionId: Int, nextArrivalDate: Date?)

    @Query("UPDATE HeaderEntity " +
            "SET isPropertyInfoSynced = 1, unitStatusCategory = :unitStatusCategory " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateUnitStatusCategory(inspectionId: Int, unitStatusCategory: String)

    @Query("UPDATE HeaderEntity " +
            "SET isWindowStartDateSynced = 1, windowStartDate = :windowStartDate " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateWindowStartDate(inspectionId: Int, windowStartDate: Date?)

    @Query("UPDATE HeaderEntity " +
            "SET isPrioritySynced = 1, priority = :priority " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updatePriority(inspectionId: Int, priority: String)

    /**
     * Matches by propertyId, so every job on that property gets the new unit status and zone. Each
     * also has its category reset to '0' and isPropertyInfoSynced set to 0, which makes each one
     * due in getJobToUploadPhoto.
     */
    @Query("UPDATE HeaderEntity " +
            "SET isPropertyInfoSynced = 0, unitStatus = :unitStatus, unitZone = :unitZone, unitStatusCategory = '0' " +
            "WHERE propertyId = :propertyId")
    suspend fun updatePropertyInfo(propertyId: String, unitStatus: String, unitZone: String)

    /**
     * There is no WHERE clause: this blanks unit status and zone on every header and marks all of
     * them property-info synced.
     */
    @Query("UPDATE HeaderEntity " +
            "SET isPropertyInfoSynced = 1, unitStatus = '', unitZone = ''")
    suspend fun resetPropertyInfo()

    @Query("UPDATE HeaderEntity " +
            "SET isCancelSynced = 1, isCancel = :status, cancelDate = :cancelDate " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateJobWebInfo(inspectionId: Int, status: String, cancelDate: Date?)

    /**
     * Setting actionType to 1 here and in setJobArchived makes the job match the actionType != 0
     * branch of getJobToUploadPhoto. updateActionType can write any other value.
     */
    @Query("UPDATE HeaderEntity " +
            "SET statusCode = :status, actionType = 1 " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateJobStatus(inspectionId: Int, status: String)

    @Query("UPDATE HeaderEntity " +
            "SET actionType = :actionType " +
            "WHERE inspectionId = :inspectionId")
    suspend fun updateActionType(inspectionId: Int, actionType: Int)

    @Query("UPDATE HeaderEntity " +
            "SET statusCode = '-1', actionType = 1 " +
            "WHERE inspectionId = :inspectionId")
    suspend fun setJobArchived(inspectionId: Int)

    @Query("SELECT priority FROM HeaderEntity " +
            "WHERE priority IS NOT NULL AND priority != '' " +
            "GROUP BY priority")
    fun getAllProperties4Status() : List<String>

    /**
     * Null arrival dates sort last, because the CASE gives 0 for dated rows and 1 for undated
     * ones; a job due tomorrow lists before one with no date. Ties fall to windowStartDate, or
     * window_start_date when that is null, then to unitZone and address, both compared
     * case-insensitively. Being a Flow, the list re-emits whenever the queried tables change.
     */
    @Transaction
    @Query("SELECT * FROM HeaderEntity " +
            "ORDER BY (CASE WHEN nextArrivalDate IS NULL THEN 1 ELSE 0 END), nextArrivalDate, ifnull(windowStartDate, window_start_date), upper(unitZone), lower(address)")
    fun getAllJobs() : Flow<List<JobListItemModel>>

    @Transaction
    @Query("SELECT * FROM HeaderEntity " +
            "WHERE isCancelled = 0 " +
            "ORDER BY (CASE WHEN nextArrivalDate IS NULL THEN 1 ELSE 0 END), nextArrivalDate, ifnull(windowStartDate, window_start_date), upper(unitZone), lower(address)")
    fun getAllActiveJobs() : List<JobStatusEntity>

    /**
     * Uses the same filter as getAllActiveJobs, but breaks ties on upper(accessCode) where the
     * other lists use unitZone, so its id order can differ.
     */
    @Transaction
    @Query("SELECT inspectionId FROM HeaderEntity " +
            "WHERE isCancelled = 0 " +
            "ORDER BY (CASE WHEN nextArrivalDate IS NULL THEN 1 ELSE 0 END), nextArrivalDate, ifnull(windowStartDate, window_start_date), upper(accessCode), lower(address)")
    fun getAllActiveJobIds() : List<Int>

    @Transaction
    @Query("SELECT inspectionId FROM HeaderEntity " +
            "WHERE formCoId IN (:productList) AND lastModified > :lastUploadTime")
    fun getJobToUpload(productList: String, lastUploadTime: Date): List<Int>

    @Query("SELECT inspectionId FROM HeaderEntity " +
            "WHERE formCoId IN (:productList) AND lastModified > :lastUploadTime")
    fun getJobToUploadIgnorePhoto(productList: String, lastUploadTime: Date): List<Int>

    @Query("SELECT inspectionId from HeaderEntity WHERE statusCode = '1' AND isArchived = 0 AND isArchivedSynced = 0")
    fun getRejectJobToUpload() : List<Int>

    /**
     * AND binds tighter than OR. A row qualifies when it is cleaned but not cleaned-synced, when
     * any of the next-arrival, property-info, priority, window-start or cancel flags is 0, when it
     * is archived but not archive-synced, or when actionType is non-zero.
     */
    @Query("SELECT * FROM HeaderEntity WHERE isCleaned = 1 AND isCleanedSynced = 0 OR "+
            "isNextArrivalSynced = 0 OR isPropertyInfoSynced = 0 OR isPrioritySynced = 0 OR " +
            "isWindowStartDateSynced = 0 OR isCancelSynced = 0 OR isArchived = 1 AND isArchivedSynced = 0 OR " +
            "actionType != 0")
    fun getJobToUploadPhoto(): List<HeaderEntity>

    /**
     * A NULL cancelDate never compares as less than time, so cancelled rows without a date are
     * never returned.
     */
    @Query("SELECT * FROM HeaderEntity WHERE isCancel = 1 AND cancelDate < :time")
    fun getNeedDeletedJobs(time: Date): List<HeaderEntity>

    @Query("SELECT statusCode FROM HeaderEntity WHERE id = :inspectionId")
    fun getJobStatus(inspectionId: Int): String
}

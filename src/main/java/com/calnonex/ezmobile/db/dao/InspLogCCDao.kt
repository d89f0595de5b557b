/*
 * Reads InspLogCCEntity rows by inspectionLogId but deletes them by inspectionId, so one call
 * clears the entries of every log in a job.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspLogCCEntity

@Dao
interface InspLogCCDao: BaseDao<InspLogCCEntity> {
    @Query("select * from InspLogCCEntity where inspectionLogId = :logId")
    fun getInspLogCC(logId: Long): List<InspLogCCEntity>

    @Query("delete FROM InspLogCCEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

/*
 * Keeps JobActionEntity rows per inspection, listed in created order, and selects rows whose isNew
 * is 1 for upload.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.JobActionEntity

@Dao
interface JobActionDao: BaseDao<JobActionEntity> {
    @Query("select * from JobActionEntity WHERE inspectionId = :inspectionId order by created")
    fun getJobActionByJobId(inspectionId: Int): List<JobActionEntity>

    @Query("delete FROM JobActionEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    @Query("select * from JobActionEntity where isNew = 1")
    fun getJobActionToUpload() : List<JobActionEntity>

    /**
     * A separate queue: any row with a non-zero pause whose isPauseResumeSynced is still 0,
     * regardless of isNew.
     */
    @Query("select * from JobActionEntity where pause != 0 and isPauseResumeSynced = 0")
    fun getPauseResumeToUpload() : List<JobActionEntity>
}

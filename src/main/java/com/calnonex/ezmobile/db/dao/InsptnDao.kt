/*
 * Fetches and deletes InsptnEntity rows keyed by inspectionId, alongside the single-row writes
 * inherited from BaseDao.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InsptnEntity

@Dao
interface InsptnDao: BaseDao<InsptnEntity> {
    @Query("select * from InsptnEntity WHERE inspectionId = :inspectionId")
    fun getInsptnByJobId(inspectionId: Int): List<InsptnEntity>

    @Query("delete FROM InsptnEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

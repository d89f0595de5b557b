/*
 * Lists and deletes InspFGEntity rows by inspectionId; deleteByJobId is a suspend call that
 * removes all of one job's rows at once.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspFGEntity

@Dao
interface InspFGDao: BaseDao<InspFGEntity> {
    @Query("select * from InspFGEntity WHERE inspectionId = :inspectionId")
    fun getInspFGByJobId(inspectionId: Int): List<InspFGEntity>

    @Query("DELETE FROM InspFGEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

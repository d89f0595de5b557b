/*
 * Reads every InspNaEntity row of one inspection and, as a suspend call, deletes them all for that
 * inspection.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspNaEntity

@Dao
interface InspNaDao: BaseDao<InspNaEntity> {
    @Query("select * from InspNaEntity WHERE inspectionId = :inspectionId")
    fun getInspNaByJobId(inspectionId: Int): List<InspNaEntity>

    @Query("DELETE FROM InspNaEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

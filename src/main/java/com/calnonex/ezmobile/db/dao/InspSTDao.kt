/*
 * Lists InspSTEntity rows for an inspectionId in no set order, and removes all of them for that id
 * with deleteByJobId.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InspSTEntity

@Dao
interface InspSTDao: BaseDao<InspSTEntity> {
    @Query("select * from InspSTEntity WHERE inspectionId = :inspectionId")
    fun getInspSTByJobId(inspectionId: Int): List<InspSTEntity>

    @Query("DELETE FROM InspSTEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

/*
 * Adds only a suspend delete of every MapAddressEntity row tied to one inspectionId.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.MapAddressEntity

@Dao
interface MapAddressDao: BaseDao<MapAddressEntity> {
    @Query("delete FROM MapAddressEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)
}

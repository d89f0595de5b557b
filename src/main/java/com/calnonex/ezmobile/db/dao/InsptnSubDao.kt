/*
 * Reads and deletes InsptnSubEntity rows by inspection, and tracks through isNew which rows still
 * need upload.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.InsptnSubEntity

@Dao
interface InsptnSubDao: BaseDao<InsptnSubEntity> {
    @Query("select * from InsptnSubEntity WHERE inspectionId = :inspectionId")
    fun getInsptnSubByJobId(inspectionId: Int): List<InsptnSubEntity>

    @Query("delete FROM InsptnSubEntity WHERE inspectionId = :inspectionId")
    suspend fun deleteByJobId(inspectionId: Int)

    @Query("select * from InsptnSubEntity where isNew = 1")
    fun getInsptnSubNeedUpload(): List<InsptnSubEntity>

    /**
     * Clearing isNew drops the row from getInsptnSubNeedUpload on the next call.
     */
    @Query("update InsptnSubEntity set isNew = 0 where id = :id")
    suspend fun updateInsptnSubSynced(id: Long)
}

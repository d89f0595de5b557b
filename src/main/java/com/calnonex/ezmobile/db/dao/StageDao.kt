/*
 * Lists stages for a productCode and formCoId pair, sorted by orderSeq with stageName breaking
 * ties, and can empty the table.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.StageEntity

@Dao
interface StageDao : BaseDao<StageEntity> {
    @Query("SELECT * FROM StageEntity WHERE productCode = :productCode AND formCoId = :formCoId ORDER BY orderSeq, stageName")
    fun getStages(productCode: String, formCoId: Int): List<StageEntity>

    @Query("DELETE FROM StageEntity")
    fun deleteAll()
}

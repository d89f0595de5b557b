/*
 * Lists PrcFctRankEntity rows for one productCode and formCoId pair and can empty the table; both
 * are blocking calls.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.PrcFctRankEntity

@Dao
interface PrcFctRankDao : BaseDao<PrcFctRankEntity> {
    @Query("SELECT * FROM PrcFctRankEntity WHERE productCode = :productCode AND formCoId = :formCoId")
    fun getPrcFctRankByProduct(productCode: String, formCoId: Int): List<PrcFctRankEntity>

    @Query("DELETE FROM PrcFctRankEntity")
    fun deleteAll()
}

/*
 * Lists FctGrpEntity rows for one productCode and formCoId pair, and can empty the table or drop
 * only the rows whose isActive is 0.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.FctGrpEntity

@Dao
interface FctGrpDao : BaseDao<FctGrpEntity> {
    @Query("SELECT * FROM FctGrpEntity WHERE productCode = :productCode AND formCoId = :formCoId")
    fun getFctGrpByProduct(productCode: String, formCoId: Int): List<FctGrpEntity>

    @Query("DELETE FROM FctGrpEntity")
    fun deleteAll()

    @Query("DELETE FROM FctGrpEntity WHERE isActive = 0")
    fun deleteInActive()
}

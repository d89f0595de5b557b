/*
 * Lists PrcFctEntity rows for a productCode and formCoId pair, and deletes either all rows or just
 * those with isActive = 0.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.PrcFctEntity

@Dao
interface PrcFctDao : BaseDao<PrcFctEntity> {
    @Query("SELECT * FROM PrcFctEntity WHERE productCode = :productCode AND formCoId = :formCoId")
    fun getPrcFctByProduct(productCode: String, formCoId: Int): List<PrcFctEntity>

    @Query("DELETE FROM PrcFctEntity")
    fun deleteAll()

    @Query("DELETE FROM PrcFctEntity WHERE isActive = 0")
    fun deleteInActive()
}

/*
 * Keeps EtDataEntity rows for each productCode and formCoId pair: it lists one pair's rows,
 * empties the table, or deletes only the rows with isActive = 0.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.EtDataEntity

@Dao
interface EtDataDao : BaseDao<EtDataEntity> {
    @Query("SELECT * FROM EtDataEntity WHERE productCode = :productCode AND formCoId = :formCoId")
    fun getEtDataByProduct(productCode: String, formCoId: Int): List<EtDataEntity>

    @Query("DELETE FROM EtDataEntity")
    fun deleteAll()

    @Query("DELETE FROM EtDataEntity WHERE isActive = 0")
    fun deleteInActive()
}

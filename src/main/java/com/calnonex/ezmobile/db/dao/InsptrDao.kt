/*
 * Reads InsptrEntity data, counts through a fixed bitmask filter, and runs caller-built integer
 * queries through RawQuery.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.calnonex.ezmobile.model.entity.InsptrEntity

@Dao
interface InsptrDao : BaseDao<InsptrEntity> {
    /**
     * ifnull treats a missing endDate as today, so open-ended rows pass the date test; (empStatus
     * & 3) >= 1 needs either of the two low bits to be set.
     */
    @Query(
        "SELECT ectCount as count " +
                "FROM InsptrEntity " +
                "WHERE (income & 4) > 0 AND (failCheck & 1099728023557) > 0 AND " +
                "ifnull(endDate, date('now')) >= date('now') AND (empStatus & 3) >= 1"
    )
    fun getEctCount(): Int

    @RawQuery
    fun checkExpressionPattern(query: SupportSQLiteQuery) : Int?

    @Query("SELECT * FROM InsptrEntity")
    fun getInsptr(): InsptrEntity?

    @Query("DELETE FROM InsptrEntity")
    suspend fun delete()

    @Query("SELECT fullname FROM InsptrEntity")
    fun getInsptrFullName(): String?
}

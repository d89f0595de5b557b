/*
 * Extends the BaseDao writes with deleteAll, which removes every FctGrpSortEntity row.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.FctGrpSortEntity

@Dao
interface FctGrpSortDao : BaseDao<FctGrpSortEntity> {
    @Query("DELETE FROM FctGrpSortEntity")
    fun deleteAll()
}

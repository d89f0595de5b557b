/*
 * Adds only a blocking deleteAll that clears every SubStageEntity row.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.SubStageEntity

@Dao
interface SubStageDao : BaseDao<SubStageEntity> {
    @Query("DELETE FROM SubStageEntity")
    fun deleteAll()
}

/*
 * Lists all IssueBucketEntity rows in no set order and clears the table with a suspend deleteAll.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.IssueBucketEntity

@Dao
interface IssueBucketDao: BaseDao<IssueBucketEntity> {
    @Query("SELECT * FROM IssueBucketEntity")
    fun getIssueBuckets(): List<IssueBucketEntity>

    @Query("DELETE FROM IssueBucketEntity")
    suspend fun deleteAll()
}

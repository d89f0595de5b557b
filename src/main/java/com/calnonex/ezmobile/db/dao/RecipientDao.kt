/*
 * Lists all RecipientEntity rows and empties the table through a suspend deleteAll.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.RecipientEntity

@Dao
interface RecipientDao: BaseDao<RecipientEntity> {

    @Query("SELECT * FROM RecipientEntity")
    fun getAllRecipients(): List<RecipientEntity>

    @Query("DELETE FROM RecipientEntity")
    suspend fun deleteAll()
}

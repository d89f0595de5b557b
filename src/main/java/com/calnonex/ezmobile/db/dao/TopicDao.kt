/*
 * Maps TopicEntity rows between local id and idOnWeb: it looks up either side and writes a row's
 * web id.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.TopicEntity

@Dao
interface TopicDao : BaseDao<TopicEntity> {

    /**
     * Selects only the id and idOnWeb columns, skipping rows with id 0.
     */
    @Query("SELECT id, idOnWeb FROM TopicEntity WHERE id <> 0")
    fun getAllTopicIds(): List<TopicEntity>

    @Query("SELECT * FROM TopicEntity WHERE id = :id")
    fun getTopic(id: Long): TopicEntity?

    @Query("SELECT id FROM TopicEntity WHERE idOnWeb = :idOnWeb order by idOnWeb desc")
    fun getTopicIdByWebId(idOnWeb: Long) : Long?

    @Query("UPDATE TopicEntity SET idOnWeb = :idOnWeb WHERE id = :id")
    suspend fun updateTopicId(id: Long, idOnWeb: Long)

}

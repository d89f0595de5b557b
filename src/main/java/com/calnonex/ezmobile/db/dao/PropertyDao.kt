/*
 * Reads PropertyEntity rows and tracks unsent note edits through the isSynced flag.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.PropertyEntity

@Dao
interface PropertyDao : BaseDao<PropertyEntity> {
    @Query("SELECT * FROM PropertyEntity WHERE propertyId = :propertyId")
    fun getProperty(propertyId: String): PropertyEntity?

    @Query("SELECT * FROM PropertyEntity")
    fun getAllProperties(): List<PropertyEntity>

    @Query("UPDATE PropertyEntity SET isSynced = 1 WHERE isSynced = 0")
    suspend fun updatePropertiesSynced()

    /**
     * Editing notes sets isSynced to 0; updatePropertiesSynced later sets every such row back to 1
     * in one statement.
     */
    @Query("UPDATE PropertyEntity " +
            "SET isSynced = 0, maintenanceNote = :maintenanceNote, linenNote = :linenNote " +
            "WHERE propertyId = :propertyId")
    suspend fun updatePropertyNote(propertyId: String, maintenanceNote:String, linenNote: String)
}

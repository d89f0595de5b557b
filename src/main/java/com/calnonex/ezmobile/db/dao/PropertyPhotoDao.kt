/*
 * Lists a property's PropertyPhotoEntity rows newest first, matching propertyId exactly as a
 * string.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity

@Dao
interface PropertyPhotoDao : BaseDao<PropertyPhotoEntity> {
    @Query("SELECT * FROM PropertyPhotoEntity " +
            "WHERE propertyId = :propertyId " +
            "ORDER BY created DESC")
    fun getPropertyPhoto(propertyId: String): List<PropertyPhotoEntity>
}

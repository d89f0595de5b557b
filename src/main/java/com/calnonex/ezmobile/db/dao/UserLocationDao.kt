/*
 * Returns every stored UserLocation row in no set order; writes come from BaseDao.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.UserLocation

@Dao
interface UserLocationDao: BaseDao<UserLocation> {

    @Query("SELECT * FROM UserLocation")
    fun getUserLocations(): List<UserLocation>
}

/*
 * Looks up one FormUIEntity by exact name, returning null when it is missing, and can clear the
 * whole table.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.FormUIEntity

@Dao
interface FormUIDao : BaseDao<FormUIEntity> {
    @Query("SELECT * FROM FormUIEntity WHERE `name` = :name")
    fun getFormUI(name: String) : FormUIEntity?

    @Query("DELETE FROM FormUIEntity")
    fun deleteAll()
}

package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

/*
 * this base dao is to provide a base, that other dao can inherit from
 * other dao will ONLY has to add DAO specific methods. Most base functions are defined here.
 */
@Dao
interface BaseDao<T> {
    /**
     * Returns the new row id; the _Impl classes insert OR REPLACE, so a clashing primary key
     * replaces the stored row.
     */
    @Insert
    suspend fun insert(entity: T): Long

    @Insert
    suspend fun insertAll(vararg entity: T)

    @Insert
    suspend fun insertAll(entity: Collection<T>)

    @Update
    suspend fun update(entity: T)

    /**
     * Returns the count of deleted rows, 0 when no row matches the entity's key.
     */
    @Delete
    suspend fun delete(entity: T): Int
}

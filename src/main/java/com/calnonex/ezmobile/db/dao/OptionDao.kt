/*
 * Finds one OptionEntity by exact optionCode, returning null if none matches.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.OptionEntity

@Dao
interface OptionDao : BaseDao<OptionEntity> {
    @Query("SELECT * FROM OptionEntity WHERE optionCode = :code")
    fun getOptionByCode(code: String) : OptionEntity?

}

/*
 * Looks up one company by companyId and returns null when no row matches; inserts, updates and
 * deletes come from BaseDao.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.CompanyEntity

@Dao
interface CompanyDao : BaseDao<CompanyEntity> {
    @Query("SELECT * FROM company WHERE companyId = :companyId")
    fun getCompanyById(companyId: Int): CompanyEntity?
}

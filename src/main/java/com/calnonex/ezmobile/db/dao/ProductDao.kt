/*
 * Looks up ProductEntity rows by product code and formCoId, or lists product codes, sorted, by
 * exact industry code or by its prefix.
 */
package com.calnonex.ezmobile.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.calnonex.ezmobile.model.entity.ProductEntity

@Dao
interface ProductDao : BaseDao<ProductEntity> {
    @Query("SELECT * FROM ProductEntity WHERE productCode = :productCode AND formCoId = :formCoId")
    fun getProductByCode(productCode: String, formCoId: Int): ProductEntity?

    @Query("SELECT industryCode FROM ProductEntity WHERE productCode = :productCode and formCoId = :formCoId")
    fun getProductIndustry(productCode: String, formCoId: Int): String?

    @Query("SELECT productCode FROM ProductEntity WHERE industryCode = :industryCode ORDER BY productCode")
    fun getProductByIndustry(industryCode: String): List<String>

    /**
     * Prefix AB matches industry codes AB1 and ab2, since SQLite LIKE ignores ASCII case by
     * default; any % or _ inside prefix also acts as a wildcard.
     */
    @Query("SELECT productCode FROM ProductEntity WHERE industryCode like :prefix || '%' ORDER BY productCode")
    fun getProductByPrefix(prefix: String): List<String>

    @Query("DELETE FROM ProductEntity")
    fun deleteAll()
}

package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * companyId alone keys each row of company.
 */
@Entity(tableName = "company")
data class CompanyEntity(
    @PrimaryKey val companyId: Int,
    val name: String,
    val status: String,
)

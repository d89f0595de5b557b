/*
 * Room entity for the inspector table, keyed by the supplied inspectorId, with two helpers that
 * build name strings from firstName and lastName.
 */
package com.calnonex.ezmobile.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inspector")
data class InsptrEntity(
    @PrimaryKey
    val inspectorId: Int,
    val companyId: Int,
    val userName: String,
    val password: String,
    var autoLogin: Boolean,
    val firstName: String,
    val lastName: String,
    val title: String,
    val role: String,
    val phone: String,
    val companyPhone: String,
    val contractorCode: String,
    val abcCode: String,
    val signature: String,
    val email: String,
    val plan: String,
    val onTeam: Int,
    var ectWCount: Int,
    val country: String
) {
    fun getFullName():String{
        return "$firstName $lastName"
    }

    /**
     * Example: Ann and Lee give "Ann L.".
     */
    fun getFirstNameLastInitial():String{
        // Guards substring(0,1), which throws on an empty lastName.
        if(lastName.isEmpty())
            return firstName
        return "$firstName ${lastName.substring(0,1)}."
    }
}

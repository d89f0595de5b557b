/*
 * Describes one recipient; only role can be reassigned after construction.
 */
package com.calnonex.ezmobile.model.entity

data class RecipientEntity(
    val inspectorId: Int,
    val firstName: String,
    val lastName: String,
    var role: String,
    val isTempUser: Boolean
){
    /**
     * Rebuilt on every read; it is declared outside the constructor, so equals ignores it.
     */
    val fullName: String
        get() = "$firstName $lastName"
}

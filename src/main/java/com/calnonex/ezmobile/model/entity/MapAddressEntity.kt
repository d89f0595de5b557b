/*
 * Immutable data holder pairing an inspection id with address, city, state and zip strings.
 */
package com.calnonex.ezmobile.model.entity

data class MapAddressEntity(
    val inspectionId: Int,
    val newAddress: String,
    val address: String,
    val city: String,
    val state: String,
    val zip: String,
    val test: String = ""
)

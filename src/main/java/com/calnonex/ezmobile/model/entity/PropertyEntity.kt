/*
 * Carries a property's maintenance and linen notes plus a sync flag.
 */
package com.calnonex.ezmobile.model.entity

/**
 * isSynced takes 0 when the caller omits it.
 */
data class PropertyEntity(
    val propertyId: String,
    val maintenanceNote: String,
    val linenNote: String,
    val isSynced: Int = 0
)

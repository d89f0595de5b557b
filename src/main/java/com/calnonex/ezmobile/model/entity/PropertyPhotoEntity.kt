/*
 * Records one photo file and links it to a property and a stage code.
 */
package com.calnonex.ezmobile.model.entity

data class PropertyPhotoEntity(
    val id: String,
    val propertyId: String,
    val fileName: String,
    val desc: String,
    val stageCode: String
)

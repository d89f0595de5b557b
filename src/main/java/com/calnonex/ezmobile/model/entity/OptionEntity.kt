/*
 * Immutable code-to-value pair; data-class equality compares both fields.
 */
package com.calnonex.ezmobile.model.entity

data class OptionEntity(
    val code: String,
    val value: String
)

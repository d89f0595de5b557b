/*
 * Holds a title and instruction text, with priority defaulting to an empty string.
 */
package com.calnonex.ezmobile.model.uimodel

data class JobInfoServiceModel(
    val title: String,
    val instruction: String,
    val priority: String = ""
)

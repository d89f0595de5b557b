package com.calnonex.ezmobile.model.uimodel

// Represent a selection item
data class JobDataItemSelection(
    val value: String,
    val name: String
)

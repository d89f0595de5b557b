package com.calnonex.ezmobile.ui.layout

/**
 * Defines the data type for validators.
 */
enum class ValidatorDataType { Date, Integer, Double, String }

/*
 * Holds one product's settings as a data class, so equality, hashing and copy cover every
 * constructor field, timestamp included.
 */
package com.calnonex.ezmobile.model.entity

import java.util.Date

/**
 * needSignature and canSkipSignature are var, so changing them also changes equals and hashCode.
 */
data class ProductEntity(
    val productCode: String,
    val formCoId: Int,
    val productName: String,
    val industryType: String,
    val signature: Boolean,
    var needSignature: Boolean,
    var canSkipSignature: Boolean,
    val disclosure: String,
    val disableGroupSel: Boolean,
    val selAllGroups: Boolean,
    val newJobOnApp: Boolean,
    val avdOption: String,

    val timestamp: Date
)

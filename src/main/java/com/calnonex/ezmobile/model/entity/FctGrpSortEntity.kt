/*
 * Holds one sort priority for a group code within a property, form and product, with onWeb
 * defaulting to 0.
 */
package com.calnonex.ezmobile.model.entity

data class FctGrpSortEntity (
        val propertyId: String,
        val formCoId: Int,
        val productCode: String,
        val groupCode: String,
        val priorityNum: Int,
        val onWeb: Int = 0)

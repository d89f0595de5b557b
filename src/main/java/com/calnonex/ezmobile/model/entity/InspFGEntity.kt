/*
 * Links an inspection to a group code and a real group code.
 */
package com.calnonex.ezmobile.model.entity

data class InspFGEntity (
        val inspectionId: Int,
        val groupCode: String,
        val realGroupCode: String
)

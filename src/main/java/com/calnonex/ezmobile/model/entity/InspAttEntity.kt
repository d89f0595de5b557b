/*
 * Describes one attachment of an inspection, a picture by default, with its location, size, time
 * taken and web and sync state.
 */
package com.calnonex.ezmobile.model.entity

import java.util.Date

/**
 * Only id, width, height, takenTime, webId, onWeb and syncStatus can change after construction;
 * takenTime defaults to when the instance is built.
 */
data class InspAttEntity (
        var id: Long = 0,
        val inspectionId: Int,
        val type: String = "Picture",
        val stage: String = "",
        val name: String,
        val url: String = "",
        val lat: String = "",
        val lng: String = "",
        var width: Int = 0,
        var height: Int = 0,
        var takenTime: Date = Date(),
        val isHistory: Boolean = false,
        val isThumb: Boolean = false,
        val fromAlbum: Boolean = false,
        val camera: String = "",
        var webId: Long = 0,
        val linkCode: String = "",
        val desc: String = "",
        val issueId: Long = 0,
        var onWeb: Int = 0,
        var syncStatus: Int = 0
) {
        // Not part of equality or copy
        var content = ""
}

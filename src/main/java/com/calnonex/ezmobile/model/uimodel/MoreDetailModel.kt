/*
 * Detail row data with title, code, icon id and color, which defaults to white.
 */
package com.calnonex.ezmobile.model.uimodel

import android.graphics.Color

data class MoreDetailModel(
    val title: String,
    val code: String,
    val icon: Int,
    val color: Int = Color.WHITE
)

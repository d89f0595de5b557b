/*
 * Describes one list row that implements Serializable; its type sets title rows (0) apart from
 * item rows (1).
 */
package com.calnonex.ezmobile.model.uimodel

import java.io.Serializable

data class SelectListItemModel(
    val index: Int,
    val code: String,
    val title: String,
    val count: String,
    val type: Int = SELECT_LIST_TYPE_ITEM,
    val selected: Boolean = false
) : Serializable {
    companion object {
        const val SELECT_LIST_TYPE_TITLE = 0
        const val SELECT_LIST_TYPE_ITEM = 1
    }
}

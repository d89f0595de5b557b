/*
 * Item row in a More list with view type 1; value can change and starts empty.
 */
package com.calnonex.ezmobile.model.uimodel

data class MoreItemModel(
    val title: String,
    val moreType: MoreType,
    val icon: Int,
    val action: MoreAction,
    var value: String = "",
    override val type: Int = 1
) : BaseListItemModel()

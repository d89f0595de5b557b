/*
 * Heading row in a More list, view type 0 by default.
 */
package com.calnonex.ezmobile.model.uimodel

class MoreTitleModel(val title: String, override val type: Int = 0) : BaseListItemModel()

/*
 * Callback for clicks on More items, passing the item's type and a string value.
 */
package com.calnonex.ezmobile.ui.more

import com.calnonex.ezmobile.model.uimodel.MoreType

interface MoreItemClicked {
    fun onItemClick(type: MoreType, value: String)
}

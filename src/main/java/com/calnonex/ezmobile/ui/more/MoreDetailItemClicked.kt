/*
 * Callback for a tapped detail entry, passing its code and display title.
 */
package com.calnonex.ezmobile.ui.more

interface MoreDetailItemClicked {
    fun onMoreDetailItemClicked(code: String, title: String)
}

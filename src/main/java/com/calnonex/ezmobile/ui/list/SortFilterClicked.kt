/*
 * Receives a tapped choice's index, code and sort or filter mode.
 */
package com.calnonex.ezmobile.ui.list

interface SortFilterClicked {
    fun onItemClick(index: Int, desc: String, type: SortFilterOption)
}

/*
 * Callback that receives a tapped row's index, code and description.
 */
package com.calnonex.ezmobile.ui.common

interface SelectListClicked {
    fun onItemClick(index: Int, code: String, desc: String)
}

/*
 * Kinds of action a More list item takes, as int codes.
 */
package com.calnonex.ezmobile.model.uimodel

enum class MoreAction(val value: Int) {
    OnClick(0),
    OnDetail(1),
    OnSwitch(2);

    companion object {
        /**
         * Throws NoSuchElementException for any value other than 0, 1 or 2.
         */
        fun fromInt(value: Int) = entries.first { it.value == value }
    }

}

/*
 * Map display modes, each tied to an integer code.
 */
package com.calnonex.ezmobile.ui.common

enum class MapType(val value: Int) {
    MapList(0),
    MapScreenShot(1);

    companion object {
        /**
         * An unknown code throws NoSuchElementException.
         */
        fun fromInt(value: Int) = MapType.entries.first { it.value == value }
    }
}

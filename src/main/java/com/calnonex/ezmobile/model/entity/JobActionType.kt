/*
 * Maps integer job action codes to named actions; Null uses 100.
 */
package com.calnonex.ezmobile.model.entity

enum class JobActionType (val value: Int) {
    Arrived(0),
    Started(1),
    Departed(2),
    Paused(3),
    Resumed(4),
    Null(100)
    ;

    companion object {
        /**
         * Unmatched codes throw NoSuchElementException.
         */
        fun fromInt(value: Int) = JobActionType.entries.first { it.value == value }
    }
}

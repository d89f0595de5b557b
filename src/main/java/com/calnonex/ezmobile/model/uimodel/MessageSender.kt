/*
 * Tells whether a note was sent by or to the user.
 */
package com.calnonex.ezmobile.model.uimodel

enum class MessageSender(val value: Int) {
    SENT_BY_ME(0),
    SENT_TO_ME(1);

    companion object {
        /**
         * Throws NoSuchElementException for any value other than 0 or 1.
         */
        fun fromInt(value: Int) = entries.first { it.value == value }
    }
}

/*
 * Maps each item kind to a fixed integer code from 0 to 2.
 */
package com.calnonex.ezmobile.model.uimodel

enum class JobInfoItemType(val value: Int) {
    // Normal factor
    Factor(0),
    // Document Title
    DocumentTitle(1),
    // Document
    Document(2);
    companion object{
        /**
         * Returns the first entry whose code matches; a code with no match makes first throw
         * NoSuchElementException.
         */
        fun fromInt(value: Int) = entries.first { it.value == value }
    }
}

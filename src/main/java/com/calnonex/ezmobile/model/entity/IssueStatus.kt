/*
 * Names integer issue status codes; fromInt throws NoSuchElementException for unknown codes.
 */
package com.calnonex.ezmobile.model.entity

enum class IssueStatus(val value: Int) {
    Draft(0),
    Saved(1),
    Uploaded(2);
    companion object {
        fun fromInt(value: Int) = IssueStatus.entries.first { it.value == value }
    }
}

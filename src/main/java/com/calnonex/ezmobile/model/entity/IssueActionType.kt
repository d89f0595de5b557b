/*
 * Pairs each issue action kind with a string code, "0" or "1".
 */
package com.calnonex.ezmobile.model.entity

enum class IssueActionType (val value: String) {
    Issue ("0"),
    ECT ("1")
}

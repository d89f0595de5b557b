/*
 * Returns true for every string except exactly "STATE"; the match is case-sensitive.
 */
package com.calnonex.ezmobile.ui.job

internal object HeaderGroupPredicateState : (String) -> Boolean {
    override fun invoke(value: String) =
        value != "STATE"
}

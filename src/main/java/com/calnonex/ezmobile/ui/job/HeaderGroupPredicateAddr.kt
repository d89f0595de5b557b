/*
 * Returns true for every string except exactly "ADDR"; the match is case-sensitive.
 */
package com.calnonex.ezmobile.ui.job

internal object HeaderGroupPredicateAddr : (String) -> Boolean {
    override fun invoke(value: String) =
        value != "ADDR"
}

/*
 * Returns true for every string except exactly "CITY"; the match is case-sensitive.
 */
package com.calnonex.ezmobile.ui.job

internal object HeaderGroupPredicateCity : (String) -> Boolean {
    override fun invoke(value: String) = value != "CITY"
}

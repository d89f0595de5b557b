/*
 * Returns true for every string except exactly "ZIP"; the match is case-sensitive.
 */
package com.calnonex.ezmobile.ui.job

internal object HeaderGroupPredicateZip : (String) -> Boolean {
    override fun invoke(value: String) = value != "ZIP"
}

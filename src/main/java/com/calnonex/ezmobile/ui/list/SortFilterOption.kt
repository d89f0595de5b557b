/*
 * Marks whether SortFilterAdapter is currently showing sort choices or filter choices.
 */
package com.calnonex.ezmobile.ui.list

enum class SortFilterOption {
    Sort, Filter
}

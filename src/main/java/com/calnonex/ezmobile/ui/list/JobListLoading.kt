/*
 * Job list state with no data, shared as one singleton instance.
 */
package com.calnonex.ezmobile.ui.list

data object JobListLoading : JobListState()

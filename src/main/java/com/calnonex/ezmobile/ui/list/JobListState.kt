/*
 * Sealed root of all job list states, so `when` checks can be exhaustive.
 */
package com.calnonex.ezmobile.ui.list

sealed class JobListState

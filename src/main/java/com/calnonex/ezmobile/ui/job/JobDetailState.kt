/*
 * Sealed root of job detail states, so when-checks over subclasses are exhaustive.
 */
package com.calnonex.ezmobile.ui.job

sealed class JobDetailState

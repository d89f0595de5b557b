/*
 * Singleton job detail state; as a data object, toString prints its name.
 */
package com.calnonex.ezmobile.ui.job

data object JobCompleted : JobDetailState()

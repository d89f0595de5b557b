/*
 * Singleton job detail state; carries nothing beyond its type.
 */
package com.calnonex.ezmobile.ui.job

data object JobDetailLoading : JobDetailState()

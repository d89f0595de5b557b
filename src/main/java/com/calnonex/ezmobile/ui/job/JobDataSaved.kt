/*
 * Singleton state with no fields; data object supplies readable toString.
 */
package com.calnonex.ezmobile.ui.job

data object JobDataSaved : JobDetailState()

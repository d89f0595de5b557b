/*
 * Field-less singleton state; its toString prints its name.
 */
package com.calnonex.ezmobile.ui.job

data object JobDetailInit : JobDetailState()

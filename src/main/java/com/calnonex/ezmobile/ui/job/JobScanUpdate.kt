/*
 * Singleton JobDetailState with no payload; equality and toString come from data object.
 */
package com.calnonex.ezmobile.ui.job

data object JobScanUpdate : JobDetailState()

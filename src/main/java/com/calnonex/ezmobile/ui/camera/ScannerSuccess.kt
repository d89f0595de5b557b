/*
 * Carries the toast text shown after a success, along with the beep.
 */
package com.calnonex.ezmobile.ui.camera

data class ScannerSuccess(val message: String) : ScannerState()

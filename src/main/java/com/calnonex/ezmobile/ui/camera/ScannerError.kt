/*
 * Scanner state variant that carries an error message text.
 */
package com.calnonex.ezmobile.ui.camera

data class ScannerError(val message: String) : ScannerState()

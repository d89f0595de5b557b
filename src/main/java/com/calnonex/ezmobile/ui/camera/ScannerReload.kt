/*
 * Asks the user for a name before the current barcode is queried again.
 */
package com.calnonex.ezmobile.ui.camera

data object ScannerReload : ScannerState()

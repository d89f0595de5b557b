/*
 * Marks a request in progress, so the progress bar is shown.
 */
package com.calnonex.ezmobile.ui.camera

data object ScannerLoading : ScannerState()

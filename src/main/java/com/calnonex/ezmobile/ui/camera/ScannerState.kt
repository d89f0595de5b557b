/*
 * The closed set of states that the scanner fragment's observer switches over.
 */
package com.calnonex.ezmobile.ui.camera

sealed class ScannerState

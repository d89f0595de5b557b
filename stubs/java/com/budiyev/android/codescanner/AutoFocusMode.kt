/*
 * Stands in for budiyev code-scanner's AutoFocusMode: written from the app's calls (ScannerFragment),
 * not from the library. The camera device is a stand-in here, so the mode is only kept.
 */
package com.budiyev.android.codescanner

enum class AutoFocusMode {
    /**
     * The library's AutoFocusMode also has SAFE; only CONTINUOUS exists here.
     */
    CONTINUOUS
}

/*
 * Stands in for budiyev code-scanner's ScanMode: written from the app's calls (ScannerFragment), not
 * from the library. SINGLE: the preview stops after each decoded code until startPreview().
 */
package com.budiyev.android.codescanner

enum class ScanMode {
    /**
     * The library's ScanMode also has CONTINUOUS and PREVIEW; only SINGLE exists here.
     */
    SINGLE
}

/*
 * Stands in for budiyev code-scanner's DecodeCallback: written from the app's calls (ScannerFragment),
 * not from the library. Gets each code the scanner decodes (zxing's Result).
 */
package com.budiyev.android.codescanner

import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

/*
 * Declares the hook a component calls to inject a ScannerFragment.
 */
package com.calnonex.ezmobile.ui.camera;

public interface ScannerFragment_GeneratedInjector {
  void injectScannerFragment(ScannerFragment scannerFragment);
}

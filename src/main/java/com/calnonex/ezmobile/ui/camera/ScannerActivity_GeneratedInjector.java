/*
 * Declares the hook a component calls to inject a ScannerActivity.
 */
package com.calnonex.ezmobile.ui.camera;

public interface ScannerActivity_GeneratedInjector {
  void injectScannerActivity(ScannerActivity scannerActivity);
}

/*
 * Declares the hook a component calls to inject a CameraPermissionsFragment.
 */
package com.calnonex.ezmobile.ui.camera;

public interface CameraPermissionsFragment_GeneratedInjector {
  void injectCameraPermissionsFragment(CameraPermissionsFragment cameraPermissionsFragment);
}

/*
 * Declares the hook a component calls to inject a CameraActivity.
 */
package com.calnonex.ezmobile.ui.camera;

public interface CameraActivity_GeneratedInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}

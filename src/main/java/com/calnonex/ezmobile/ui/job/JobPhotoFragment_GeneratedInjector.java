package com.calnonex.ezmobile.ui.job;

public interface JobPhotoFragment_GeneratedInjector {
  /**
   * Declares the Dagger method that fills a JobPhotoFragment's injected members.
   */
  void injectJobPhotoFragment(JobPhotoFragment jobPhotoFragment);
}

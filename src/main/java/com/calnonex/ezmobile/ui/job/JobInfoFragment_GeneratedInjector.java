package com.calnonex.ezmobile.ui.job;

public interface JobInfoFragment_GeneratedInjector {
  /**
   * Declares the Dagger method that fills a JobInfoFragment's injected members.
   */
  void injectJobInfoFragment(JobInfoFragment jobInfoFragment);
}

/*
 * Declares the Dagger method that fills a JobDataFragment's injected members.
 */
package com.calnonex.ezmobile.ui.job;

public interface JobDataFragment_GeneratedInjector {
  void injectJobDataFragment(JobDataFragment jobDataFragment);
}

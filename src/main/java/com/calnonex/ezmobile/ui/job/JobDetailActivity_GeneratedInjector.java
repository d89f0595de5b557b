package com.calnonex.ezmobile.ui.job;

/**
 * Declares the Dagger method that fills a JobDetailActivity's injected members.
 */
public interface JobDetailActivity_GeneratedInjector {
  void injectJobDetailActivity(JobDetailActivity jobDetailActivity);
}

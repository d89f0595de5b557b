package com.calnonex.ezmobile.ui.list;

public interface JobListActivity_GeneratedInjector {
  /**
   * Declares the Dagger method that fills a JobListActivity's injected members.
   */
  void injectJobListActivity(JobListActivity jobListActivity);
}

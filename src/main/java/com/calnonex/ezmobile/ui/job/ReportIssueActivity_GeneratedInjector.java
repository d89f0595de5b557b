package com.calnonex.ezmobile.ui.job;

public interface ReportIssueActivity_GeneratedInjector {
  /**
   * Declares the Dagger method that fills a ReportIssueActivity's injected members.
   */
  void injectReportIssueActivity(ReportIssueActivity reportIssueActivity);
}

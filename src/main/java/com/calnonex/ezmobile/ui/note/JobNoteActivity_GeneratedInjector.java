/*
 * Hook through which the injection container fills in the injected members of a JobNoteActivity.
 */
package com.calnonex.ezmobile.ui.note;

public interface JobNoteActivity_GeneratedInjector {
  void injectJobNoteActivity(JobNoteActivity jobNoteActivity);
}

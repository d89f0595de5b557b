/*
 * Hook through which the injection container fills in the injected members of a
 * MessageListActivity.
 */
package com.calnonex.ezmobile.ui.note;

public interface MessageListActivity_GeneratedInjector {
  void injectMessageListActivity(MessageListActivity messageListActivity);
}

/*
 * Declares the hook a component calls to inject a WebViewActivity.
 */
package com.calnonex.ezmobile.ui.common;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}

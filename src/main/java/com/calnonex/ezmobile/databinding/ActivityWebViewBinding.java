/*
 * Binds the activity_web_view layout into one object whose public fields point at a web view, its
 * progress bar and the toolbar views. Callers go through inflate or bind, and bind checks five
 * children by id in order, throwing on the first one absent. The root itself is not searched for
 * but cast, and it is exposed both through getRoot and the main field.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, not a separate child. bind casts the root into it, so
   * main and getRoot() always return one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final MaterialToolbar webViewToolbar;

  @NonNull
  public final AppBarLayout webViewToolbarContainer;

  @NonNull
  public final AppCompatTextView webViewToolbarTitle;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
      @NonNull WebView webView, @NonNull ProgressBar webViewProgressBar,
      @NonNull MaterialToolbar webViewToolbar, @NonNull AppBarLayout webViewToolbarContainer,
      @NonNull AppCompatTextView webViewToolbarTitle) {
    this.rootView = rootView;
    this.main = main;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
    this.webViewToolbar = webViewToolbar;
    this.webViewToolbarContainer = webViewToolbarContainer;
    this.webViewToolbarTitle = webViewToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id still
    // set to the lookup that failed.
    missingId: {
      // The root needs no lookup because it is the view passed in. This cast throws
      // ClassCastException if the root is not a RelativeLayout, before any child is searched.
      RelativeLayout main = (RelativeLayout) rootView;

      // Lookups run in this order, so if both webView and webViewToolbarTitle are absent, the
      // error names webView.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.webViewToolbar;
      MaterialToolbar webViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbar == null) {
        break missingId;
      }

      id = R.id.webViewToolbarContainer;
      AppBarLayout webViewToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarContainer == null) {
        break missingId;
      }

      id = R.id.webViewToolbarTitle;
      AppCompatTextView webViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarTitle == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((RelativeLayout) rootView, main, webView,
          webViewProgressBar, webViewToolbar, webViewToolbarContainer, webViewToolbarTitle);
    }
    // Converts the failed id to its resource name for the message. The exception is a
    // NullPointerException even though nothing was dereferenced, so catch that type if the failure
    // needs handling.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

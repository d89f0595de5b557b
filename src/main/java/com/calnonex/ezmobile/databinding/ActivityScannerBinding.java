/*
 * Binds a layout made of a single FragmentContainerView that is both the root and the scanner's
 * fragment container. bind skips child lookups entirely. It rejects a null view with its own
 * message and casts the rest, so a root of the wrong type fails with ClassCastException.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calnonex.ezmobile.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView scannerFragmentContainer;

  private ActivityScannerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView scannerFragmentContainer) {
    this.rootView = rootView;
    this.scannerFragmentContainer = scannerFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // Without this check a null root would fail only later, at the cast, with a less specific
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // scannerFragmentContainer is rootView under another name, so getRoot() and this field return
    // the same view.
    FragmentContainerView scannerFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityScannerBinding((FragmentContainerView) rootView, scannerFragmentContainer);
  }
}

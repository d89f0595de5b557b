/*
 * Binds the fragment_scanner layout, rooted at a ConstraintLayout, to a close button, a progress
 * bar and a CodeScannerView from the code scanner library. inflate parses the layout and hands its
 * root to bind. bind looks up the three views by id in order and throws on the first missing one.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.calnonex.ezmobile.R;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton scannerCloseButton;

  @NonNull
  public final ProgressBar scannerProgressBar;

  @NonNull
  public final CodeScannerView scannerView;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton scannerCloseButton, @NonNull ProgressBar scannerProgressBar,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerCloseButton = scannerCloseButton;
    this.scannerProgressBar = scannerProgressBar;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's root, which bind needs.
    // Attaching happens only after that, when requested.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // The ids mix snake_case and camelCase (scanner_close_button, scannerProgressBar). Each lookup
    // must use the exact id from the layout, not the field name.
    missingId: {
      id = R.id.scanner_close_button;
      ImageButton scannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerCloseButton == null) {
        break missingId;
      }

      id = R.id.scannerProgressBar;
      ProgressBar scannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scannerProgressBar == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // All three lookups succeeded here, so the binding holds only non-null views.
      return new FragmentScannerBinding((ConstraintLayout) rootView, scannerCloseButton,
          scannerProgressBar, scannerView);
    }
    // The resource name of the first missing id goes into the exception text, e.g. the
    // scanner_view entry if the scanner view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

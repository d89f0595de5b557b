/*
 * Binds the adapter_map_info_window layout: a LinearLayout root holding three TextViews for a
 * job's title, detail and other text. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated view straight to bind. bind resolves every child
 * by ID once, so later code reads the final public fields instead of searching the tree again. It
 * throws rather than return a partly filled object.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobDetail;

  @NonNull
  public final TextView jobOther;

  @NonNull
  public final TextView jobTitle;

  private AdapterMapInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView jobDetail,
      @NonNull TextView jobOther, @NonNull TextView jobTitle) {
    this.rootView = rootView;
    this.jobDetail = jobDetail;
    this.jobOther = jobOther;
    this.jobTitle = jobTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root itself rather than
    // parent, while passing parent still gives the root layout params suited to it. The manual
    // addView then attaches it on request, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMapInfoWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.jobDetail;
      TextView jobDetail = ViewBindings.findChildViewById(rootView, id);
      if (jobDetail == null) {
        break missingId;
      }

      id = R.id.jobOther;
      TextView jobOther = ViewBindings.findChildViewById(rootView, id);
      if (jobOther == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      return new AdapterMapInfoWindowBinding((LinearLayout) rootView, jobDetail, jobOther,
          jobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root has no required children, so the binding exposes only the root through
 * getRoot. bind does no id lookups; it checks the root for null and casts it to LinearLayout.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnonex.ezmobile.R;

public final class AdapterJobphotoSplitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterJobphotoSplitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobphotoSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobphotoSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_jobphoto_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobphotoSplitBinding bind(@NonNull View rootView) {
    // With no ids to look up, this is the only check; without it a null root would pass the cast
    // and be stored, failing later instead of here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new AdapterJobphotoSplitBinding((LinearLayout) rootView);
  }
}

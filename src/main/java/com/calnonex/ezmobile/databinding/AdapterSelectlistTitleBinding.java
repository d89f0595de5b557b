/*
 * Binds adapter_selectlist_title, a header row whose LinearLayout root holds a single TextView.
 * inflate creates the view and calls bind. bind requires select_list_title to be present and
 * returns it with the root, or throws naming that ID.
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

public final class AdapterSelectlistTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectListTitle;

  private AdapterSelectlistTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectListTitle) {
    this.rootView = rootView;
    this.selectListTitle = selectListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectlistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectlistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the header root rather than parent. The
    // optional addView afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_selectlist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectlistTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // With only one child, the only possible missing-view message names select_list_title. The
    // root cast happens after that lookup succeeds.
    missingId: {
      id = R.id.select_list_title;
      TextView selectListTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectListTitle == null) {
        break missingId;
      }

      return new AdapterSelectlistTitleBinding((LinearLayout) rootView, selectListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_more_details_item layout, a RelativeLayout row with an icon ImageView and a
 * title TextView. Both inflate variants create the view and hand it to bind, which checks that
 * each child exists and packs the references into one object with final fields. moreDetailsItem
 * and getRoot return the same RelativeLayout.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterMoreDetailsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moreDetailsIcon;

  @NonNull
  public final RelativeLayout moreDetailsItem;

  @NonNull
  public final TextView moreDetailsTitle;

  private AdapterMoreDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moreDetailsIcon, @NonNull RelativeLayout moreDetailsItem,
      @NonNull TextView moreDetailsTitle) {
    this.rootView = rootView;
    this.moreDetailsIcon = moreDetailsIcon;
    this.moreDetailsItem = moreDetailsItem;
    this.moreDetailsTitle = moreDetailsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the row itself; parent only supplies layout
    // params. When attachToParent is true the row is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_more_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreDetailsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.more_details_icon;
      ImageView moreDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsIcon == null) {
        break missingId;
      }

      // No lookup here because the row field is the root itself. The cast fails with
      // ClassCastException only if the root is not a RelativeLayout, and only after the icon was
      // found.
      RelativeLayout moreDetailsItem = (RelativeLayout) rootView;

      id = R.id.more_details_title;
      TextView moreDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsTitle == null) {
        break missingId;
      }

      return new AdapterMoreDetailsItemBinding((RelativeLayout) rootView, moreDetailsIcon,
          moreDetailsItem, moreDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

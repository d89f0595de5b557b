/*
 * Binds the adapter_more_item layout, a RelativeLayout row with two ImageViews, an icon and an
 * action image, and a title TextView. inflate and bind work as a pair: inflate produces the view
 * tree, and bind resolves the three children and returns them with the root, or throws if any is
 * absent. Holders of the returned object reuse its final fields instead of searching the tree
 * again.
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

public final class AdapterMoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moreAction;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreTitle;

  private AdapterMoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moreAction, @NonNull ImageView moreIcon, @NonNull TextView moreTitle) {
    this.rootView = rootView;
    this.moreAction = moreAction;
    this.moreIcon = moreIcon;
    this.moreTitle = moreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMoreItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order moreAction, moreIcon, moreTitle. If both moreIcon and moreTitle
    // were missing, only more_icon would be named, because the first break ends the search.
    missingId: {
      id = R.id.more_action;
      ImageView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as the missing-view message.
      return new AdapterMoreItemBinding((RelativeLayout) rootView, moreAction, moreIcon,
          moreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

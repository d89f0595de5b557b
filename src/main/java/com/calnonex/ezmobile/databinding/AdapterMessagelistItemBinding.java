/*
 * Holds the views of one message list row from adapter_messagelist_item: sender, description and
 * title TextViews plus the row's LinearLayout root. inflate builds the row and passes it to bind,
 * which resolves the children by ID and returns them together in one object that can be kept with
 * the row. The root is reachable twice, through getRoot and through messageListItem, and both
 * refer to the same view.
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

public final class AdapterMessagelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageBy;

  @NonNull
  public final TextView messageDesc;

  /**
   * Same object as rootView; bind fills it from the cast root view, not from a child lookup.
   */
  @NonNull
  public final LinearLayout messageListItem;

  @NonNull
  public final TextView messageTitle;

  private AdapterMessagelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageBy, @NonNull TextView messageDesc,
      @NonNull LinearLayout messageListItem, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.messageBy = messageBy;
    this.messageDesc = messageDesc;
    this.messageListItem = messageListItem;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessagelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessagelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_messagelist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessagelistItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.messageBy;
      TextView messageBy = ViewBindings.findChildViewById(rootView, id);
      if (messageBy == null) {
        break missingId;
      }

      id = R.id.messageDesc;
      TextView messageDesc = ViewBindings.findChildViewById(rootView, id);
      if (messageDesc == null) {
        break missingId;
      }

      // This cast runs after messageBy and messageDesc have been found, so a root that is not a
      // LinearLayout ends in ClassCastException here, not in the missing-view exception.
      LinearLayout messageListItem = (LinearLayout) rootView;

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new AdapterMessagelistItemBinding((LinearLayout) rootView, messageBy, messageDesc,
          messageListItem, messageTitle);
    }
    // id still holds the last ID tried; for example, if messageDesc is absent, the break leaves id
    // at R.id.messageDesc and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

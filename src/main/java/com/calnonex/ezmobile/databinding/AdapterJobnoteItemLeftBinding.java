/*
 * Binds a note entry row with two required children, a BubbleTextView message and a TextView
 * sender name. Its fields match the right-hand note binding, but it inflates its own layout, so
 * one binding cannot stand in for the other. bind checks both ids under the root and returns the
 * binding or throws a NullPointerException naming the first missing one.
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

import com.cpiz.android.bubbleview.BubbleTextView;
import com.calnonex.ezmobile.R;

public final class AdapterJobnoteItemLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleTextView noteMessage;

  @NonNull
  public final TextView noteSender;

  private AdapterJobnoteItemLeftBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleTextView noteMessage, @NonNull TextView noteSender) {
    this.rootView = rootView;
    this.noteMessage = noteMessage;
    this.noteSender = noteSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobnoteItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobnoteItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the note row root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_jobnote_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobnoteItemLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // noteMessage is searched first, so if both children are absent the message names
      // noteMessage.
      id = R.id.noteMessage;
      BubbleTextView noteMessage = ViewBindings.findChildViewById(rootView, id);
      if (noteMessage == null) {
        break missingId;
      }

      id = R.id.noteSender;
      TextView noteSender = ViewBindings.findChildViewById(rootView, id);
      if (noteSender == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterJobnoteItemLeftBinding((LinearLayout) rootView, noteMessage, noteSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the right-hand variant of a note entry row, with the same two required children as the
 * left-hand binding: a BubbleTextView message and a TextView sender. Only the layout it inflates
 * differs. bind finds both views under the root and throws a NullPointerException naming the first
 * id it cannot find.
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

public final class AdapterJobnoteItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleTextView noteMessage;

  @NonNull
  public final TextView noteSender;

  private AdapterJobnoteItemRightBinding(@NonNull LinearLayout rootView,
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
  public static AdapterJobnoteItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobnoteItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row root as the return value; a parent passed in still sets its
    // layout params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_jobnote_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobnoteItemRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Searched before noteSender, so when both are missing the reported id is noteMessage.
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

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new AdapterJobnoteItemRightBinding((LinearLayout) rootView, noteMessage, noteSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

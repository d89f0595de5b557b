/*
 * Gives typed access to the adapter_jobdata_item_textbox layout: two buttons, an EditText, the
 * field name and title, and a RecyclerView, all under a ConstraintLayout root. Each inflate
 * overload ends in bind, which finds the six children one after another and passes them to the
 * private constructor. A missing child aborts the whole bind with an exception naming its id.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemTextboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraAction;

  @NonNull
  public final Button fieldAction;

  @NonNull
  public final EditText fieldContainer;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private AdapterJobdataItemTextboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraAction, @NonNull Button fieldAction,
      @NonNull EditText fieldContainer, @NonNull TextView fieldName,
      @NonNull LinearLayout fieldTitle, @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.cameraAction = cameraAction;
    this.fieldAction = fieldAction;
    this.fieldContainer = fieldContainer;
    this.fieldName = fieldName;
    this.fieldTitle = fieldTitle;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobdataItemTextboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobdataItemTextboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; attaching happens in the next
    // step instead, and bind gets the same root either way.
    View root = inflater.inflate(R.layout.adapter_jobdata_item_textbox, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemTextboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // cameraAction is checked first, so when its id is among several missing ones, it is the one
      // reported.
      id = R.id.cameraAction;
      Button cameraAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraAction == null) {
        break missingId;
      }

      id = R.id.fieldAction;
      Button fieldAction = ViewBindings.findChildViewById(rootView, id);
      if (fieldAction == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      EditText fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.fieldTitle;
      LinearLayout fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast requires a ConstraintLayout at the top of the
      // layout.
      return new AdapterJobdataItemTextboxBinding((ConstraintLayout) rootView, cameraAction,
          fieldAction, fieldContainer, fieldName, fieldTitle, photoRecyclerView);
    }
    // id was last set by the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

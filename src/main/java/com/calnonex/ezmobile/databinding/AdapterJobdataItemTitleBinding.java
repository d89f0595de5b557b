/*
 * Gives typed access to the adapter_jobdata_item_title layout: two buttons, a name TextView, a
 * plain View, a RecyclerView and a RelativeLayout under a ConstraintLayout root. Creation always
 * runs through bind, which resolves the six children in order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraAction;

  @NonNull
  public final Button fieldAction;

  @NonNull
  public final TextView fieldName;

  /**
   * Held as a plain View, so any view class in the layout carrying this id satisfies the lookup.
   */
  @NonNull
  public final View lineBreak;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final RelativeLayout titleContainer;

  private AdapterJobdataItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraAction, @NonNull Button fieldAction, @NonNull TextView fieldName,
      @NonNull View lineBreak, @NonNull RecyclerView photoRecyclerView,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.cameraAction = cameraAction;
    this.fieldAction = fieldAction;
    this.fieldName = fieldName;
    this.lineBreak = lineBreak;
    this.photoRecyclerView = photoRecyclerView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobdataItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobdataItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only provides layout params.
    View root = inflater.inflate(R.layout.adapter_jobdata_item_title, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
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

      id = R.id.field_name;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.lineBreak;
      // Any non-null result passes this check whatever its class, since the target type is View.
      View lineBreak = ViewBindings.findChildViewById(rootView, id);
      if (lineBreak == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the five lookups before it all succeeded.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached with all six children present; the cast assumes a ConstraintLayout root.
      return new AdapterJobdataItemTitleBinding((ConstraintLayout) rootView, cameraAction,
          fieldAction, fieldName, lineBreak, photoRecyclerView, titleContainer);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the adapter_jobdata_item_checkbox layout: a ConstraintLayout
 * holding a camera button, a Switch, a name text, a title row and a photo list. A caller either
 * inflates through an inflate overload or binds an existing view. bind finds the five children in
 * a fixed order and throws, naming the first one absent, so a returned instance always has every
 * field set.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraAction;

  /**
   * Although it is named fieldContainer, this is a Switch found by R.id.fieldContainer. It carries
   * an on/off state rather than holding child views.
   */
  @NonNull
  public final Switch fieldContainer;

  /**
   * Its layout id is field_name, not fieldName, so bind looks it up by R.id.field_name.
   */
  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private AdapterJobdataItemCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraAction, @NonNull Switch fieldContainer, @NonNull TextView fieldName,
      @NonNull LinearLayout fieldTitle, @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.cameraAction = cameraAction;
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
  public static AdapterJobdataItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added with
   * parent.addView after an inflate that never attaches.
   */
  @NonNull
  public static AdapterJobdataItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_jobdata_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemCheckboxBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each lookup, so a break reports the view that failed. If both cameraAction
    // and photoRecyclerView are missing, the message names cameraAction, the first looked up.
    missingId: {
      id = R.id.cameraAction;
      Button cameraAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraAction == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      Switch fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      // This is the only snake_case id in this layout. The other four lookups use camelCase ids.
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

      // The cast requires the layout root to be a ConstraintLayout. Any other root throws
      // ClassCastException here, after all lookups have passed.
      return new AdapterJobdataItemCheckboxBinding((ConstraintLayout) rootView, cameraAction,
          fieldContainer, fieldName, fieldTitle, photoRecyclerView);
    }
    // Builds the message from the resource name of the id that failed, then throws
    // NullPointerException rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

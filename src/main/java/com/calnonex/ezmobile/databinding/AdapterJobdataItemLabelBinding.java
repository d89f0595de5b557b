/*
 * Gives typed access to the adapter_jobdata_item_label layout: a camera button, two TextViews, a
 * title row, a plain View called lineBreak and a photo list. Callers get an instance from inflate
 * or bind. bind searches the six children in a fixed order and throws on the first one absent, so
 * a returned instance has every field filled and never changes them.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraAction;

  /**
   * A TextView, so this item's value is shown as text rather than in a Switch or FlowLayout as in
   * the checkbox and checklist items.
   */
  @NonNull
  public final TextView fieldContainer;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  /**
   * Declared as a plain View, so any widget type at R.id.lineBreak is accepted. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View lineBreak;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private AdapterJobdataItemLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraAction, @NonNull TextView fieldContainer, @NonNull TextView fieldName,
      @NonNull LinearLayout fieldTitle, @NonNull View lineBreak,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.cameraAction = cameraAction;
    this.fieldContainer = fieldContainer;
    this.fieldName = fieldName;
    this.fieldTitle = fieldTitle;
    this.lineBreak = lineBreak;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobdataItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added by hand after
   * an inflate that never attaches.
   */
  @NonNull
  public static AdapterJobdataItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_jobdata_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemLabelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is assigned before each lookup, so the throw below names exactly the view that broke out
    // of this block.
    missingId: {
      id = R.id.cameraAction;
      Button cameraAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraAction == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      TextView fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      // The id is field_name in snake_case, which differs from the field name fieldName.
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

      // lineBreak is checked after fieldTitle and before photoRecyclerView, so it is reported
      // missing only if the four views before it were all found.
      id = R.id.lineBreak;
      View lineBreak = ViewBindings.findChildViewById(rootView, id);
      if (lineBreak == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new AdapterJobdataItemLabelBinding((ConstraintLayout) rootView, cameraAction,
          fieldContainer, fieldName, fieldTitle, lineBreak, photoRecyclerView);
    }
    // Turns the failed id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

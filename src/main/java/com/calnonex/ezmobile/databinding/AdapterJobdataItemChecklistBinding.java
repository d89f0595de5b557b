/*
 * Gives typed access to the adapter_jobdata_item_checklist layout: a camera button, a FlowLayout
 * from com.nex3z.flowlayout, a name text, a title row and a photo list. Callers get an instance
 * from inflate or bind. bind looks the five children up in a fixed order and throws, naming the
 * first one missing, so every public field of a returned instance is non-null.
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
import com.nex3z.flowlayout.FlowLayout;

public final class AdapterJobdataItemChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cameraAction;

  /**
   * A FlowLayout, which is a ViewGroup that holds child views. The field with the same name in the
   * checkbox, label and note bindings is a single widget.
   */
  @NonNull
  public final FlowLayout fieldContainer;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private AdapterJobdataItemChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cameraAction, @NonNull FlowLayout fieldContainer,
      @NonNull TextView fieldName, @NonNull LinearLayout fieldTitle,
      @NonNull RecyclerView photoRecyclerView) {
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
  public static AdapterJobdataItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. When attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AdapterJobdataItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_jobdata_item_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemChecklistBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break leaves id set to the lookup that failed, and the order decides which missing view
    // gets reported.
    missingId: {
      id = R.id.cameraAction;
      Button cameraAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraAction == null) {
        break missingId;
      }

      // This id is field_container in snake_case. The camelCase R.id.fieldContainer used by the
      // checkbox and label layouts would not match here.
      id = R.id.field_container;
      FlowLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      // This also uses a snake_case id, field_name, while the field is named fieldName.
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

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new AdapterJobdataItemChecklistBinding((ConstraintLayout) rootView, cameraAction,
          fieldContainer, fieldName, fieldTitle, photoRecyclerView);
    }
    // Reports the missing view by resource name instead of numeric id. A layout missing a view
    // fails here, never later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

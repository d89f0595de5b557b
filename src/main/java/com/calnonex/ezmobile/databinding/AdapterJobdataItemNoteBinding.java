/*
 * Gives typed access to the adapter_jobdata_item_note layout: an EditText, a name text and a title
 * row inside a ConstraintLayout. Unlike the checkbox, checklist and label bindings, it has no
 * camera button and no photo list. Instances come from inflate or bind, and bind checks the three
 * children in order and throws on the first one absent.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An EditText found by R.id.fieldContainer, so this item takes typed text input.
   */
  @NonNull
  public final EditText fieldContainer;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  private AdapterJobdataItemNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText fieldContainer, @NonNull TextView fieldName,
      @NonNull LinearLayout fieldTitle) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
    this.fieldName = fieldName;
    this.fieldTitle = fieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobdataItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. With attachToParent true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static AdapterJobdataItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_jobdata_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemNoteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookup order is fieldContainer, field_name, fieldTitle. If several are missing, id holds the
    // first one, and that is the one reported.
    missingId: {
      id = R.id.fieldContainer;
      EditText fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      // This lookup uses the snake_case id field_name, although the field is named fieldName.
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

      // Reached only when all three lookups found their view. The root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new AdapterJobdataItemNoteBinding((ConstraintLayout) rootView, fieldContainer,
          fieldName, fieldTitle);
    }
    // Reports the missing view by resource name and throws rather than returning a binding with a
    // null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

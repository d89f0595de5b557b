/*
 * Gives typed access to the views of the adapter_jobdata_item_number layout. Both inflate
 * overloads build the view tree and pass it to bind, which looks up eight children by id and hands
 * them, with the root, to the private constructor. Every path to a new instance goes through bind,
 * so an instance exists only when all eight views were found; otherwise bind throws and names the
 * first missing id. The references are final, so a binding stays tied to the tree it was built
 * from.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemNumberBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final Button cameraAction;

  @NonNull
  public final EditText fieldContainer;

  @NonNull
  public final LinearLayout fieldContainerRoot;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  private AdapterJobdataItemNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnMinus, @NonNull ImageButton btnPlus, @NonNull Button cameraAction,
      @NonNull EditText fieldContainer, @NonNull LinearLayout fieldContainerRoot,
      @NonNull TextView fieldName, @NonNull LinearLayout fieldTitle,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cameraAction = cameraAction;
    this.fieldContainer = fieldContainer;
    this.fieldContainerRoot = fieldContainerRoot;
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
  public static AdapterJobdataItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params built from a parent, so
    // its own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobdataItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so a given parent only supplies layout params; the root is
    // added below, once, when attachToParent asks for it.
    View root = inflater.inflate(R.layout.adapter_jobdata_item_number, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_minus;
      // The block is left at the first null, so the lookup order decides which id the error names:
      // with both buttons absent, btn_minus is reported.
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cameraAction;
      Button cameraAction = ViewBindings.findChildViewById(rootView, id);
      if (cameraAction == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      EditText fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.fieldContainerRoot;
      LinearLayout fieldContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainerRoot == null) {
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

      // Reached only after all eight lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new AdapterJobdataItemNumberBinding((ConstraintLayout) rootView, btnMinus, btnPlus,
          cameraAction, fieldContainer, fieldContainerRoot, fieldName, fieldTitle, photoRecyclerView);
    }
    // id still holds the id of the failed lookup; getResourceName expands it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the adapter_jobdata_item_signature layout: eight children
 * under a ConstraintLayout root, among them a SignaturePad from the signaturepad library. inflate
 * builds the tree and delegates to bind, which resolves the children in a fixed order and stops
 * with an exception at the first missing one. A returned binding therefore holds a non-null
 * reference in every field.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.calnonex.ezmobile.R;

public final class AdapterJobdataItemSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final LinearLayout fieldTitle;

  @NonNull
  public final LinearLayout signatureAction;

  /**
   * Typed as the signaturepad library's view, so the layout element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final LinearLayout signaturePadContainer;

  private AdapterJobdataItemSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnReset, @NonNull TextView btnSkip,
      @NonNull TextView fieldName, @NonNull LinearLayout fieldTitle,
      @NonNull LinearLayout signatureAction, @NonNull SignaturePad signaturePad,
      @NonNull LinearLayout signaturePadContainer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReset = btnReset;
    this.btnSkip = btnSkip;
    this.fieldName = fieldName;
    this.fieldTitle = fieldTitle;
    this.signatureAction = signatureAction;
    this.signaturePad = signaturePad;
    this.signaturePadContainer = signaturePadContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobdataItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root stays unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobdataItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a given parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.adapter_jobdata_item_signature, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobdataItemSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      id = R.id.signatureAction;
      LinearLayout signatureAction = ViewBindings.findChildViewById(rootView, id);
      if (signatureAction == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      // A view with this id that is not a SignaturePad makes the assignment throw
      // ClassCastException instead of taking the missing-view path.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.signaturePadContainer;
      LinearLayout signaturePadContainer = ViewBindings.findChildViewById(rootView, id);
      if (signaturePadContainer == null) {
        break missingId;
      }

      // All eight views were found to get here; the root cast assumes the layout's top element is
      // a ConstraintLayout.
      return new AdapterJobdataItemSignatureBinding((ConstraintLayout) rootView, btnAccept, btnReset,
          btnSkip, fieldName, fieldTitle, signatureAction, signaturePad, signaturePadContainer);
    }
    // getResourceName maps the id of the lookup that failed to its full resource name, using the
    // root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the id, never as a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the adapter_jobinfo_item layout: a LinearLayout root holding one View and
 * one TextView. inflate builds the tree, and bind finds both children by id, returning the binding
 * or throwing with the missing id's name.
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

import com.calnonex.ezmobile.R;

public final class AdapterJobinfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so any view carrying this id is accepted.
   */
  @NonNull
  public final View jobInfoItemLine;

  @NonNull
  public final TextView jobInfoItemText;

  private AdapterJobinfoItemBinding(@NonNull LinearLayout rootView, @NonNull View jobInfoItemLine,
      @NonNull TextView jobInfoItemText) {
    this.rootView = rootView;
    this.jobInfoItemLine = jobInfoItemLine;
    this.jobInfoItemText = jobInfoItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a parent, if given, only supplies layout params, and
    // attaching is done on the next lines.
    View root = inflater.inflate(R.layout.adapter_jobinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobinfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.jobInfoItemLine;
      View jobInfoItemLine = ViewBindings.findChildViewById(rootView, id);
      // If both children are missing, this check fails first, so jobInfoItemLine is the id
      // reported.
      if (jobInfoItemLine == null) {
        break missingId;
      }

      id = R.id.jobInfoItemText;
      TextView jobInfoItemText = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout rather than ConstraintLayout; a layout with a different
      // root class throws ClassCastException.
      return new AdapterJobinfoItemBinding((LinearLayout) rootView, jobInfoItemLine,
          jobInfoItemText);
    }
    // id holds the failed lookup's id, expanded to its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

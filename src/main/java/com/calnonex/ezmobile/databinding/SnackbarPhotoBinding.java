/*
 * Binds the snackbar_photo layout, rooted at a ConstraintLayout, to two TextViews named for delete
 * and relabel. inflate parses the layout and passes the root to bind. bind finds both views by id
 * and throws on the first one missing.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class SnackbarPhotoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView snackDelete;

  @NonNull
  public final TextView snackRelabel;

  private SnackbarPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView snackDelete,
      @NonNull TextView snackRelabel) {
    this.rootView = rootView;
    this.snackDelete = snackDelete;
    this.snackRelabel = snackRelabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout's own root as the return value for bind. The optional attach follows
    // separately.
    View root = inflater.inflate(R.layout.snackbar_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // snack_delete is checked before snack_relabel, so if both are absent the message names
    // snack_delete.
    missingId: {
      id = R.id.snack_delete;
      TextView snackDelete = ViewBindings.findChildViewById(rootView, id);
      if (snackDelete == null) {
        break missingId;
      }

      id = R.id.snack_relabel;
      TextView snackRelabel = ViewBindings.findChildViewById(rootView, id);
      if (snackRelabel == null) {
        break missingId;
      }

      return new SnackbarPhotoBinding((ConstraintLayout) rootView, snackDelete, snackRelabel);
    }
    // The id still holds the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

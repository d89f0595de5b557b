/*
 * Binds a photo grid cell with a ConstraintLayout root and five required children: the image, a
 * check icon and its background, a no-GPS icon and a read-only icon. inflate loads the cell layout
 * and bind resolves all five ids in a fixed order. bind builds the binding only if every one is
 * found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobphotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView jobPhotoItemCheck;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * through it without a cast.
   */
  @NonNull
  public final View jobPhotoItemCheckBackground;

  @NonNull
  public final ImageView jobPhotoItemImage;

  @NonNull
  public final ImageView jobPhotoItemNoGps;

  @NonNull
  public final ImageView jobPhotoItemReadonly;

  private AdapterJobphotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView jobPhotoItemCheck, @NonNull View jobPhotoItemCheckBackground,
      @NonNull ImageView jobPhotoItemImage, @NonNull ImageView jobPhotoItemNoGps,
      @NonNull ImageView jobPhotoItemReadonly) {
    this.rootView = rootView;
    this.jobPhotoItemCheck = jobPhotoItemCheck;
    this.jobPhotoItemCheckBackground = jobPhotoItemCheckBackground;
    this.jobPhotoItemImage = jobPhotoItemImage;
    this.jobPhotoItemNoGps = jobPhotoItemNoGps;
    this.jobPhotoItemReadonly = jobPhotoItemReadonly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobphotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobphotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the cell root rather than the parent; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_jobphoto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobphotoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The order here sets which id is reported: if the check icon and the image are both
      // missing, the message names jobPhotoItemCheck.
      id = R.id.jobPhotoItemCheck;
      ImageView jobPhotoItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoItemCheck == null) {
        break missingId;
      }

      id = R.id.jobPhotoItemCheckBackground;
      // findChildViewById returns the found view as the declared type, so a view of a different
      // class in the layout would throw ClassCastException instead of yielding null.
      View jobPhotoItemCheckBackground = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoItemCheckBackground == null) {
        break missingId;
      }

      id = R.id.jobPhotoItemImage;
      ImageView jobPhotoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoItemImage == null) {
        break missingId;
      }

      id = R.id.jobPhotoItemNoGps;
      ImageView jobPhotoItemNoGps = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoItemNoGps == null) {
        break missingId;
      }

      id = R.id.jobPhotoItemReadonly;
      ImageView jobPhotoItemReadonly = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoItemReadonly == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new AdapterJobphotoItemBinding((ConstraintLayout) rootView, jobPhotoItemCheck,
          jobPhotoItemCheckBackground, jobPhotoItemImage, jobPhotoItemNoGps, jobPhotoItemReadonly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a heading row for the photo list whose single required child is the jobPhotoTitle text
 * view. inflate loads the layout and calls bind, which finds that view under the root. bind
 * returns the binding or throws a NullPointerException naming the missing id; the root must be a
 * LinearLayout.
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

public final class AdapterJobphotoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobPhotoTitle;

  private AdapterJobphotoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobPhotoTitle) {
    this.rootView = rootView;
    this.jobPhotoTitle = jobPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobphotoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobphotoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the heading root that bind needs; attachToParent
    // true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.adapter_jobphoto_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobphotoTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.jobPhotoTitle;
      TextView jobPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoTitle == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException at this cast.
      return new AdapterJobphotoTitleBinding((LinearLayout) rootView, jobPhotoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the three views of the fragment_job_photo layout, a RecyclerView, a toolbar and a progress
 * bar, under a FrameLayout root. inflate creates the tree and delegates to bind, which finds each
 * view by id and either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class FragmentJobPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView jobPhotoRecyclerView;

  @NonNull
  public final MaterialToolbar jobPhotoToolbar;

  @NonNull
  public final ProgressBar photoProgressBar;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentJobPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView jobPhotoRecyclerView, @NonNull MaterialToolbar jobPhotoToolbar,
      @NonNull ProgressBar photoProgressBar) {
    this.rootView = rootView;
    this.jobPhotoRecyclerView = jobPhotoRecyclerView;
    this.jobPhotoToolbar = jobPhotoToolbar;
    this.photoProgressBar = photoProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation itself; the parent only provides layout parameters, and
    // attachToParent alone decides attachment.
    View root = inflater.inflate(R.layout.fragment_job_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order RecyclerView, toolbar, progress bar. If two are absent, the message
    // names the earlier one.
    missingId: {
      id = R.id.jobPhotoRecyclerView;
      RecyclerView jobPhotoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobPhotoToolbar;
      MaterialToolbar jobPhotoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoToolbar == null) {
        break missingId;
      }

      id = R.id.photoProgressBar;
      ProgressBar photoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (photoProgressBar == null) {
        break missingId;
      }

      return new FragmentJobPhotoBinding((FrameLayout) rootView, jobPhotoRecyclerView,
          jobPhotoToolbar, photoProgressBar);
    }
    // id still holds the failing lookup's id here, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

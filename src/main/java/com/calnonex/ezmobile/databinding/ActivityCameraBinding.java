/*
 * Wraps the camera screen's layout, whose root is itself a FragmentContainerView, so the binding
 * holds that one view under two names. Both inflate overloads end in bind. bind looks up no child
 * views, so its only checks are the null test and the cast.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calnonex.ezmobile.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView cameraFragmentContainer;

  private ActivityCameraBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView cameraFragmentContainer) {
    this.rootView = rootView;
    this.cameraFragmentContainer = cameraFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use it for the root's
    // layout parameters, and the add is done below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and cameraFragmentContainer end up as the same object. A root of any other class
    // throws ClassCastException at this cast.
    FragmentContainerView cameraFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityCameraBinding((FragmentContainerView) rootView, cameraFragmentContainer);
  }
}

/*
 * Binds fragment_camera, whose ConstraintLayout root holds a CameraX PreviewView named as the
 * viewfinder. inflate creates the tree and calls bind, which casts the root, requires
 * camera_view_finder and returns both. cameraContainer and getRoot refer to the same
 * ConstraintLayout.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  @SuppressWarnings("NullableProblems")
  private final ConstraintLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final PreviewView cameraViewFinder;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraContainer, @NonNull PreviewView cameraViewFinder) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraViewFinder = cameraViewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching hands bind the ConstraintLayout root instead of parent. The
    // separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as cameraContainer, so the cast comes before the lookup. A root of
      // another type therefore throws ClassCastException before the PreviewView is searched for.
      ConstraintLayout cameraContainer = (ConstraintLayout) rootView;

      id = R.id.camera_view_finder;
      PreviewView cameraViewFinder = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewFinder == null) {
        break missingId;
      }

      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraContainer,
          cameraViewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the camera_ui_container layout, a set of camera controls rooted in a ConstraintLayout. It
 * exposes capture and close ImageButtons and two flash controls, each a LinearLayout with its own
 * ImageView and TextView. It also exposes three TextViews for photo label, required and taken
 * text, and a VerticalSeekBar with its VerticalSeekBarWrapper for zoom. inflate builds the tree,
 * and bind resolves all thirteen children in one pass and fails with the first missing ID, so
 * camera code can read the final fields directly.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.calnonex.ezmobile.R;

public final class CameraUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraCloseButton;

  /**
   * Typed as LinearLayout rather than a button class. The flash image and text are kept as
   * separate fields, cameraFlashImg and cameraFlashText.
   */
  @NonNull
  public final LinearLayout cameraFlashButton;

  @NonNull
  public final ImageView cameraFlashImg;

  /**
   * A second flash-related control, distinct from cameraFlashButton, with its own image and text
   * fields. Its IDs use the mixed-case camera_flashLight_ prefix.
   */
  @NonNull
  public final LinearLayout cameraFlashLightButton;

  @NonNull
  public final ImageView cameraFlashLightImg;

  @NonNull
  public final TextView cameraFlashLightText;

  @NonNull
  public final TextView cameraFlashText;

  @NonNull
  public final TextView cameraPhotoLabel;

  @NonNull
  public final TextView cameraPhotoRequired;

  @NonNull
  public final TextView cameraPhotoTaken;

  /**
   * VerticalSeekBar comes from the h6ah4i verticalseekbar library. It is bound separately from its
   * wrapper, so each can be addressed on its own.
   */
  @NonNull
  public final VerticalSeekBar cameraZoomBar;

  @NonNull
  public final VerticalSeekBarWrapper cameraZoomBarWrapper;

  private CameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cameraCaptureButton, @NonNull ImageButton cameraCloseButton,
      @NonNull LinearLayout cameraFlashButton, @NonNull ImageView cameraFlashImg,
      @NonNull LinearLayout cameraFlashLightButton, @NonNull ImageView cameraFlashLightImg,
      @NonNull TextView cameraFlashLightText, @NonNull TextView cameraFlashText,
      @NonNull TextView cameraPhotoLabel, @NonNull TextView cameraPhotoRequired,
      @NonNull TextView cameraPhotoTaken, @NonNull VerticalSeekBar cameraZoomBar,
      @NonNull VerticalSeekBarWrapper cameraZoomBarWrapper) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraFlashButton = cameraFlashButton;
    this.cameraFlashImg = cameraFlashImg;
    this.cameraFlashLightButton = cameraFlashLightButton;
    this.cameraFlashLightImg = cameraFlashLightImg;
    this.cameraFlashLightText = cameraFlashLightText;
    this.cameraFlashText = cameraFlashText;
    this.cameraPhotoLabel = cameraPhotoLabel;
    this.cameraPhotoRequired = cameraPhotoRequired;
    this.cameraPhotoTaken = cameraPhotoTaken;
    this.cameraZoomBar = cameraZoomBar;
    this.cameraZoomBarWrapper = cameraZoomBarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this ConstraintLayout rather than parent,
    // which is what bind must receive. Passing parent still lets the inflater build matching
    // layout params. When attachToParent is true, addView is called on parent, so parent must not
    // be null then.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Thirteen lookups run in declaration order, and the first null stops the rest. Example: if
    // camera_flash_text were missing, the seven lookups before it succeed, id is set to
    // R.id.camera_flash_text, and bind throws with that name without ever checking the photo, zoom
    // or wrapper views.
    missingId: {
      id = R.id.camera_capture_button;
      ImageButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.camera_close_button;
      ImageButton cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      id = R.id.camera_flash_button;
      LinearLayout cameraFlashButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashButton == null) {
        break missingId;
      }

      id = R.id.camera_flash_img;
      ImageView cameraFlashImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashImg == null) {
        break missingId;
      }

      id = R.id.camera_flashLight_button;
      LinearLayout cameraFlashLightButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashLightButton == null) {
        break missingId;
      }

      id = R.id.camera_flashLight_img;
      ImageView cameraFlashLightImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashLightImg == null) {
        break missingId;
      }

      id = R.id.camera_flashLight_text;
      TextView cameraFlashLightText = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashLightText == null) {
        break missingId;
      }

      id = R.id.camera_flash_text;
      TextView cameraFlashText = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlashText == null) {
        break missingId;
      }

      id = R.id.camera_photo_label;
      TextView cameraPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoLabel == null) {
        break missingId;
      }

      id = R.id.camera_photo_required;
      TextView cameraPhotoRequired = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoRequired == null) {
        break missingId;
      }

      id = R.id.camera_photo_taken;
      TextView cameraPhotoTaken = ViewBindings.findChildViewById(rootView, id);
      if (cameraPhotoTaken == null) {
        break missingId;
      }

      id = R.id.camera_zoom_bar;
      VerticalSeekBar cameraZoomBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomBar == null) {
        break missingId;
      }

      id = R.id.camera_zoom_bar_wrapper;
      // The wrapper is searched from the root like every other child, so it only has to be a
      // descendant of the root. Whether the seek bar sits inside it is not checked here.
      VerticalSeekBarWrapper cameraZoomBarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cameraZoomBarWrapper == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type surfaces as
      // ClassCastException only once every child was found.
      return new CameraUiContainerBinding((ConstraintLayout) rootView, cameraCaptureButton,
          cameraCloseButton, cameraFlashButton, cameraFlashImg, cameraFlashLightButton,
          cameraFlashLightImg, cameraFlashLightText, cameraFlashText, cameraPhotoLabel,
          cameraPhotoRequired, cameraPhotoTaken, cameraZoomBar, cameraZoomBarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

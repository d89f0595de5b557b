/*
 * Binds the map activity layout and exposes its address text, its close and screenshot buttons,
 * its spinner and the root container as typed fields. The inflate overloads load activity_map and
 * defer to bind. bind looks up each child in a fixed order and throws, naming the first one that
 * is absent. A returned binding therefore never holds a null field.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapAddressInfo;

  @NonNull
  public final ImageButton mapCloseButton;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageButton mapScreenshotButton;

  @NonNull
  public final Spinner mapSpinner;

  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView mapAddressInfo,
      @NonNull ImageButton mapCloseButton, @NonNull RelativeLayout mapContainer,
      @NonNull ImageButton mapScreenshotButton, @NonNull Spinner mapSpinner) {
    this.rootView = rootView;
    this.mapAddressInfo = mapAddressInfo;
    this.mapCloseButton = mapCloseButton;
    this.mapContainer = mapContainer;
    this.mapScreenshotButton = mapScreenshotButton;
    this.mapSpinner = mapSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching, when asked, happens on the next lines
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first of them is
      // named in the exception. For example, if map_address_info and mapSpinner are both absent,
      // only map_address_info is reported.
      id = R.id.map_address_info;
      TextView mapAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressInfo == null) {
        break missingId;
      }

      id = R.id.map_close_button;
      ImageButton mapCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mapCloseButton == null) {
        break missingId;
      }

      // mapContainer is the root view itself rather than a looked-up child, so this step cannot
      // fail, and mapContainer and getRoot() return the same object.
      RelativeLayout mapContainer = (RelativeLayout) rootView;

      id = R.id.map_screenshot_button;
      ImageButton mapScreenshotButton = ViewBindings.findChildViewById(rootView, id);
      if (mapScreenshotButton == null) {
        break missingId;
      }

      id = R.id.mapSpinner;
      Spinner mapSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mapSpinner == null) {
        break missingId;
      }

      // Both the root field and mapContainer receive rootView. A root that is not a RelativeLayout
      // makes the cast throw ClassCastException.
      return new ActivityMapBinding((RelativeLayout) rootView, mapAddressInfo, mapCloseButton,
          mapContainer, mapScreenshotButton, mapSpinner);
    }
    // id still holds the last value assigned before the break, so this resolves exactly the view
    // that failed, giving a name such as package:id/mapSpinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_more_details layout to typed fields. inflate parses the layout
 * and passes its root to bind. bind looks up six child views by id and throws on the first one
 * absent, and the private constructor only stores what bind found. Callers read the views through
 * the public final fields and give getRoot, the layout's FrameLayout, to the host.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class FragmentMoreDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSwitchUser;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView moreDetailsRecyclerView;

  @NonNull
  public final MaterialToolbar moreDetailsToolbar;

  @NonNull
  public final AppBarLayout moreDetailsToolbarContainer;

  @NonNull
  public final AppCompatTextView moreDetailsToolbarTitle;

  private FragmentMoreDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button btnSwitchUser,
      @NonNull LinearLayout buttonContainer, @NonNull RecyclerView moreDetailsRecyclerView,
      @NonNull MaterialToolbar moreDetailsToolbar, @NonNull AppBarLayout moreDetailsToolbarContainer,
      @NonNull AppCompatTextView moreDetailsToolbarTitle) {
    this.rootView = rootView;
    this.btnSwitchUser = btnSwitchUser;
    this.buttonContainer = buttonContainer;
    this.moreDetailsRecyclerView = moreDetailsRecyclerView;
    this.moreDetailsToolbar = moreDetailsToolbar;
    this.moreDetailsToolbarContainer = moreDetailsToolbarContainer;
    this.moreDetailsToolbarTitle = moreDetailsToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With false, LayoutInflater returns the layout's own root,
    // which bind needs, while a given parent still supplies layout params. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_more_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // Lookups run in field order, so when several views are absent the message names the first,
    // e.g. btnSwitchUser before buttonContainer.
    missingId: {
      id = R.id.btnSwitchUser;
      Button btnSwitchUser = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchUser == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.moreDetailsRecyclerView;
      RecyclerView moreDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreDetailsToolbar;
      MaterialToolbar moreDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.moreDetailsToolbarContainer;
      AppBarLayout moreDetailsToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsToolbarContainer == null) {
        break missingId;
      }

      id = R.id.moreDetailsToolbarTitle;
      AppCompatTextView moreDetailsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentMoreDetailsBinding((FrameLayout) rootView, btnSwitchUser, buttonContainer,
          moreDetailsRecyclerView, moreDetailsToolbar, moreDetailsToolbarContainer,
          moreDetailsToolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as the layout names it rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_more_list layout, rooted at a FrameLayout, to five typed view fields. inflate
 * parses the layout and hands its root to bind. bind finds each view by id in a fixed order and
 * throws an exception naming the first id it cannot find.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class FragmentMoreListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ProgressBar moreProgressBar;

  @NonNull
  public final RecyclerView moreRecyclerView;

  @NonNull
  public final MaterialToolbar moreToolbar;

  @NonNull
  public final AppBarLayout moreToolbarContainer;

  private FragmentMoreListBinding(@NonNull FrameLayout rootView, @NonNull ImageView centerIcon,
      @NonNull ProgressBar moreProgressBar, @NonNull RecyclerView moreRecyclerView,
      @NonNull MaterialToolbar moreToolbar, @NonNull AppBarLayout moreToolbarContainer) {
    this.rootView = rootView;
    this.centerIcon = centerIcon;
    this.moreProgressBar = moreProgressBar;
    this.moreRecyclerView = moreRecyclerView;
    this.moreToolbar = moreToolbar;
    this.moreToolbarContainer = moreToolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's root, not the parent.
    // A requested attach is done separately afterwards.
    View root = inflater.inflate(R.layout.fragment_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The field is centerIcon but the layout id is center_icon. The lookup goes by the id, so
      // renaming the field alone changes nothing here.
      id = R.id.center_icon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.moreProgressBar;
      ProgressBar moreProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (moreProgressBar == null) {
        break missingId;
      }

      id = R.id.moreRecyclerView;
      RecyclerView moreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreToolbar;
      MaterialToolbar moreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      id = R.id.moreToolbarContainer;
      AppBarLayout moreToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbarContainer == null) {
        break missingId;
      }

      // Only reached when all five views were found, so no field is null.
      return new FragmentMoreListBinding((FrameLayout) rootView, centerIcon, moreProgressBar,
          moreRecyclerView, moreToolbar, moreToolbarContainer);
    }
    // Converts the numeric id to its resource name so the exception names the id as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

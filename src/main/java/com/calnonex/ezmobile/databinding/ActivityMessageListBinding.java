/*
 * Binds the message list layout: a RecyclerView plus a toolbar, its app bar container and its
 * title view, under a ConstraintLayout root. inflate builds the view tree from
 * activity_message_list and passes it to bind. bind resolves the four children by ID in
 * declaration order and either returns a binding with every field set or throws with the resource
 * name of the first missing view. The fields are final, so a binding always refers to the views
 * found at bind time.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageListRecyclerView;

  @NonNull
  public final MaterialToolbar messageListToolbar;

  @NonNull
  public final AppBarLayout messageListToolbarContainer;

  @NonNull
  public final AppCompatTextView messageListToolbarTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageListRecyclerView, @NonNull MaterialToolbar messageListToolbar,
      @NonNull AppBarLayout messageListToolbarContainer,
      @NonNull AppCompatTextView messageListToolbarTitle) {
    this.rootView = rootView;
    this.messageListRecyclerView = messageListRecyclerView;
    this.messageListToolbar = messageListToolbar;
    this.messageListToolbarContainer = messageListToolbarContainer;
    this.messageListToolbarTitle = messageListToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters have no container to apply to, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id holding exactly the view that was
      // not found.
      id = R.id.messageListRecyclerView;
      RecyclerView messageListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageListRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageListToolbar;
      MaterialToolbar messageListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageListToolbar == null) {
        break missingId;
      }

      // The container is looked up on its own. Nothing here checks that the toolbar or the title
      // actually sits inside it.
      id = R.id.messageListToolbarContainer;
      AppBarLayout messageListToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageListToolbarContainer == null) {
        break missingId;
      }

      id = R.id.messageListToolbarTitle;
      AppCompatTextView messageListToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageListToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all four children were found.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, messageListRecyclerView,
          messageListToolbar, messageListToolbarContainer, messageListToolbarTitle);
    }
    // The resource name, for example package:id/messageListToolbarTitle, is appended so the
    // failure points at the layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

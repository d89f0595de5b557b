/*
 * Holds typed references to the views of the activity_select_list layout, so callers reach them
 * without looking each one up. A caller gets an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or calls bind on a view tree it already has. bind
 * finds eleven child views by id in a fixed order and throws as soon as one is absent. The private
 * constructor only stores what bind found, so each public field is set once, is never null and
 * never changes. getRoot returns the RelativeLayout at the top of the layout.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class ActivitySelectListBinding implements ViewBinding {
  /**
   * The inflated layout root. It stays private and is reached only through getRoot, so callers
   * cannot swap it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnSelectListComplete;

  @NonNull
  public final Button btnSelectListFix;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final SearchView selectLisSearchView;

  @NonNull
  public final LinearLayout selectListButtonContainer;

  @NonNull
  public final TextView selectListMessage;

  @NonNull
  public final RecyclerView selectListRecyclerView;

  @NonNull
  public final MaterialToolbar selectListToolbar;

  @NonNull
  public final AppBarLayout selectListToolbarContainer;

  @NonNull
  public final AppCompatTextView selectListToolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivitySelectListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull Button btnSelectListComplete, @NonNull Button btnSelectListFix,
      @NonNull LinearLayout buttonContainer, @NonNull SearchView selectLisSearchView,
      @NonNull LinearLayout selectListButtonContainer, @NonNull TextView selectListMessage,
      @NonNull RecyclerView selectListRecyclerView, @NonNull MaterialToolbar selectListToolbar,
      @NonNull AppBarLayout selectListToolbarContainer,
      @NonNull AppCompatTextView selectListToolbarTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSelectListComplete = btnSelectListComplete;
    this.btnSelectListFix = btnSelectListFix;
    this.buttonContainer = buttonContainer;
    this.selectLisSearchView = selectLisSearchView;
    this.selectListButtonContainer = selectListButtonContainer;
    this.selectListMessage = selectListMessage;
    this.selectListRecyclerView = selectListRecyclerView;
    this.selectListToolbar = selectListToolbar;
    this.selectListToolbarContainer = selectListToolbarContainer;
    this.selectListToolbarTitle = selectListToolbarTitle;
  }

  /**
   * Returns the exact view passed to bind. It is the outermost view of the layout, not one of the
   * looked-up children.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container, and the caller must place getRoot() in a view hierarchy itself.
   */
  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params that suit it. attach is
    // always false here, and the view is added by hand below if the caller asked for it.
    View root = inflater.inflate(R.layout.activity_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required view, bind throws even though the root may already have been
    // added to parent above.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast at the end. Any other type throws
   * ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static ActivitySelectListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming exactly the view that
    // failed. With several views absent, the order decides which one is reported. If both btnDone
    // and selectListMessage are missing, the message names btnDone, the first looked up.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSelectListComplete;
      Button btnSelectListComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectListComplete == null) {
        break missingId;
      }

      id = R.id.btnSelectListFix;
      Button btnSelectListFix = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectListFix == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.selectLisSearchView;
      SearchView selectLisSearchView = ViewBindings.findChildViewById(rootView, id);
      if (selectLisSearchView == null) {
        break missingId;
      }

      id = R.id.selectListButtonContainer;
      LinearLayout selectListButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectListButtonContainer == null) {
        break missingId;
      }

      id = R.id.selectListMessage;
      TextView selectListMessage = ViewBindings.findChildViewById(rootView, id);
      if (selectListMessage == null) {
        break missingId;
      }

      id = R.id.selectListRecyclerView;
      RecyclerView selectListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectListToolbar;
      MaterialToolbar selectListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectListToolbar == null) {
        break missingId;
      }

      id = R.id.selectListToolbarContainer;
      AppBarLayout selectListToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectListToolbarContainer == null) {
        break missingId;
      }

      id = R.id.selectListToolbarTitle;
      AppCompatTextView selectListToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectListToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new ActivitySelectListBinding((RelativeLayout) rootView, btnDone,
          btnSelectListComplete, btnSelectListFix, buttonContainer, selectLisSearchView,
          selectListButtonContainer, selectListMessage, selectListRecyclerView, selectListToolbar,
          selectListToolbarContainer, selectListToolbarTitle);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error says which view
    // the layout lacks instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

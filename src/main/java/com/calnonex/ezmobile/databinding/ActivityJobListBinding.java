/*
 * Binds the job list screen's layout, a RelativeLayout root, to nineteen typed child views: image
 * views, text views, a SearchView, two RecyclerViews, a SmartRefreshLayout, a progress bar and
 * several layout containers. Each inflate overload ends in bind. bind resolves every child by ID
 * in a fixed order and then either builds the binding or throws NullPointerException for the first
 * ID it cannot find. All fields are final and are set once in the constructor, so a binding never
 * changes which views it points to.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityJobListBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RelativeLayout filterView;

  @NonNull
  public final ImageView listEZLogo;

  @NonNull
  public final ImageView listMap;

  @NonNull
  public final ImageView listMessage;

  @NonNull
  public final ImageView listMore;

  @NonNull
  public final ProgressBar listProgressBar;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * SmartRefreshLayout comes from the com.scwang refresh library and not from the platform, so
   * this binding depends on that library being on the classpath.
   */
  @NonNull
  public final SmartRefreshLayout listRefreshLayout;

  @NonNull
  public final ImageView listSearch;

  @NonNull
  public final SearchView listSearchView;

  @NonNull
  public final LinearLayout listSortFilterListView;

  @NonNull
  public final LinearLayout listSortFilterView;

  @NonNull
  public final RelativeLayout listTopBar;

  /**
   * This is a second RecyclerView, separate from listRecyclerView. Each one is resolved by its own
   * ID, so the two are never confused even though they share a type.
   */
  @NonNull
  public final RecyclerView sortFilterRecyclerView;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final RelativeLayout sortView;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtSort;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type (eight ImageViews, for example), so swapping two arguments here
   * or in bind's call would still compile and would silently cross the fields.
   */
  private ActivityJobListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView filterIcon,
      @NonNull RelativeLayout filterView, @NonNull ImageView listEZLogo, @NonNull ImageView listMap,
      @NonNull ImageView listMessage, @NonNull ImageView listMore,
      @NonNull ProgressBar listProgressBar, @NonNull RecyclerView listRecyclerView,
      @NonNull SmartRefreshLayout listRefreshLayout, @NonNull ImageView listSearch,
      @NonNull SearchView listSearchView, @NonNull LinearLayout listSortFilterListView,
      @NonNull LinearLayout listSortFilterView, @NonNull RelativeLayout listTopBar,
      @NonNull RecyclerView sortFilterRecyclerView, @NonNull ImageView sortIcon,
      @NonNull RelativeLayout sortView, @NonNull TextView txtFilter, @NonNull TextView txtSort) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.filterView = filterView;
    this.listEZLogo = listEZLogo;
    this.listMap = listMap;
    this.listMessage = listMessage;
    this.listMore = listMore;
    this.listProgressBar = listProgressBar;
    this.listRecyclerView = listRecyclerView;
    this.listRefreshLayout = listRefreshLayout;
    this.listSearch = listSearch;
    this.listSearchView = listSearchView;
    this.listSortFilterListView = listSortFilterListView;
    this.listSortFilterView = listSortFilterView;
    this.listTopBar = listTopBar;
    this.sortFilterRecyclerView = sortFilterRecyclerView;
    this.sortIcon = sortIcon;
    this.sortView = sortView;
    this.txtFilter = txtFilter;
    this.txtSort = txtSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActivityJobListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. That way bind receives the layout's own
    // root, whereas the inflater's own attach would return the parent. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // For example, if every view up to listMore is present but listProgressBar is absent, the
    // break fires with id equal to R.id.listProgressBar, and the eleven lookups after it never
    // run.
    missingId: {
      id = R.id.filterIcon;
      // findChildViewById returns null for an absent view. Its result is cast to the declared type
      // on assignment, so a view that has this ID but a different class fails with
      // ClassCastException, not with the missing-view error.
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterView;
      RelativeLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.listEZLogo;
      ImageView listEZLogo = ViewBindings.findChildViewById(rootView, id);
      if (listEZLogo == null) {
        break missingId;
      }

      id = R.id.listMap;
      ImageView listMap = ViewBindings.findChildViewById(rootView, id);
      if (listMap == null) {
        break missingId;
      }

      id = R.id.listMessage;
      ImageView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.listMore;
      ImageView listMore = ViewBindings.findChildViewById(rootView, id);
      if (listMore == null) {
        break missingId;
      }

      id = R.id.listProgressBar;
      ProgressBar listProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listProgressBar == null) {
        break missingId;
      }

      id = R.id.listRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = R.id.listRefreshLayout;
      SmartRefreshLayout listRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = R.id.listSearch;
      ImageView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.listSearchView;
      SearchView listSearchView = ViewBindings.findChildViewById(rootView, id);
      if (listSearchView == null) {
        break missingId;
      }

      id = R.id.listSortFilterListView;
      LinearLayout listSortFilterListView = ViewBindings.findChildViewById(rootView, id);
      if (listSortFilterListView == null) {
        break missingId;
      }

      id = R.id.listSortFilterView;
      LinearLayout listSortFilterView = ViewBindings.findChildViewById(rootView, id);
      if (listSortFilterView == null) {
        break missingId;
      }

      id = R.id.listTopBar;
      RelativeLayout listTopBar = ViewBindings.findChildViewById(rootView, id);
      if (listTopBar == null) {
        break missingId;
      }

      id = R.id.sortFilterRecyclerView;
      RecyclerView sortFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortIcon;
      ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortIcon == null) {
        break missingId;
      }

      id = R.id.sortView;
      RelativeLayout sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txtSort;
      TextView txtSort = ViewBindings.findChildViewById(rootView, id);
      if (txtSort == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root is cast to RelativeLayout, so a
      // root of another class throws ClassCastException here.
      return new ActivityJobListBinding((RelativeLayout) rootView, filterIcon, filterView,
          listEZLogo, listMap, listMessage, listMore, listProgressBar, listRecyclerView,
          listRefreshLayout, listSearch, listSearchView, listSortFilterListView, listSortFilterView,
          listTopBar, sortFilterRecyclerView, sortIcon, sortView, txtFilter, txtSort);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the fragment_job_data layout to typed final fields, so a fragment can reach
 * its buttons, progress bar, list, chronometer and toolbar without its own findViewById calls.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which looks up each of the fourteen required
 * children by id and hands them to the private constructor. An instance therefore exists only when
 * every child was found, so each public field is non-null for the object's whole life, and any
 * absent view makes bind throw instead of returning a partial binding.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class FragmentJobDataBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts it to FrameLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each button is a LinearLayout paired with a separate TextView label, and the pause button also
   * has an ImageView. Code that changes a caption or icon must write to the child view, not to the
   * container.
   */
  @NonNull
  public final LinearLayout btnComplete;

  @NonNull
  public final TextView btnCompleteText;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView btnNextText;

  @NonNull
  public final LinearLayout btnPause;

  @NonNull
  public final ImageView btnPauseIcon;

  @NonNull
  public final TextView btnPauseText;

  @NonNull
  public final LinearLayout btnUrgent;

  @NonNull
  public final TextView btnUrgentText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ProgressBar jobDataProgressBar;

  @NonNull
  public final RecyclerView jobDataRecyclerView;

  @NonNull
  public final Chronometer jobDataTimer;

  @NonNull
  public final MaterialToolbar jobDataToolbar;

  /**
   * Private, so bind is the only way to build an instance, and that is what guarantees every
   * argument was looked up and found non-null.
   */
  private FragmentJobDataBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnComplete,
      @NonNull TextView btnCompleteText, @NonNull LinearLayout btnNext,
      @NonNull TextView btnNextText, @NonNull LinearLayout btnPause, @NonNull ImageView btnPauseIcon,
      @NonNull TextView btnPauseText, @NonNull LinearLayout btnUrgent,
      @NonNull TextView btnUrgentText, @NonNull LinearLayout buttonContainer,
      @NonNull ProgressBar jobDataProgressBar, @NonNull RecyclerView jobDataRecyclerView,
      @NonNull Chronometer jobDataTimer, @NonNull MaterialToolbar jobDataToolbar) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnCompleteText = btnCompleteText;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.btnPause = btnPause;
    this.btnPauseIcon = btnPauseIcon;
    this.btnPauseText = btnPauseText;
    this.btnUrgent = btnUrgent;
    this.btnUrgentText = btnUrgentText;
    this.buttonContainer = buttonContainer;
    this.jobDataProgressBar = jobDataProgressBar;
    this.jobDataRecyclerView = jobDataRecyclerView;
    this.jobDataTimer = jobDataTimer;
    this.jobDataToolbar = jobDataToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent is only used to resolve the root's
    // layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_job_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any null lookup below breaks out of this labeled block, which skips the return and falls
    // through to the throw. Lookups run in a fixed order, so when several views are absent only
    // the first in this order is reported.
    missingId: {
      id = R.id.btnComplete;
      // findChildViewById searches the views below rootView, not rootView itself.
      LinearLayout btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnCompleteText;
      TextView btnCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteText == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextText;
      TextView btnNextText = ViewBindings.findChildViewById(rootView, id);
      if (btnNextText == null) {
        break missingId;
      }

      id = R.id.btnPause;
      LinearLayout btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPauseIcon;
      ImageView btnPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseIcon == null) {
        break missingId;
      }

      id = R.id.btnPauseText;
      TextView btnPauseText = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseText == null) {
        break missingId;
      }

      id = R.id.btnUrgent;
      LinearLayout btnUrgent = ViewBindings.findChildViewById(rootView, id);
      if (btnUrgent == null) {
        break missingId;
      }

      id = R.id.btnUrgentText;
      TextView btnUrgentText = ViewBindings.findChildViewById(rootView, id);
      if (btnUrgentText == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.jobDataProgressBar;
      ProgressBar jobDataProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (jobDataProgressBar == null) {
        break missingId;
      }

      id = R.id.jobDataRecyclerView;
      RecyclerView jobDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobDataRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobDataTimer;
      Chronometer jobDataTimer = ViewBindings.findChildViewById(rootView, id);
      if (jobDataTimer == null) {
        break missingId;
      }

      id = R.id.jobDataToolbar;
      MaterialToolbar jobDataToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobDataToolbar == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded.
      return new FragmentJobDataBinding((FrameLayout) rootView, btnComplete, btnCompleteText,
          btnNext, btnNextText, btnPause, btnPauseIcon, btnPauseText, btnUrgent, btnUrgentText,
          buttonContainer, jobDataProgressBar, jobDataRecyclerView, jobDataTimer, jobDataToolbar);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the message. For
    // example, a failed btnNext lookup yields a message ending in ":id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

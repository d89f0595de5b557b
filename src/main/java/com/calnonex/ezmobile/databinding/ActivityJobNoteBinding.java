/*
 * Binds the job note screen's layout to typed fields. The fields cover a ConstraintLayout root, an
 * AppBarLayout with a MaterialToolbar and a title text view, a RecyclerView, an EditText with send
 * and add buttons, text views, two RelativeLayout containers and a progress bar. The inflate
 * overloads end in bind, which looks up twelve children by ID in a fixed order and throws
 * NullPointerException naming the first one missing. jobNoteView is not looked up: it is the root
 * itself, so it and rootView refer to the same object.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ActivityJobNoteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button jobNoteAddReceive;

  @NonNull
  public final EditText jobNoteMessage;

  @NonNull
  public final RelativeLayout jobNoteMessageContainer;

  @NonNull
  public final ProgressBar jobNoteProgressBar;

  @NonNull
  public final TextView jobNoteReceive;

  @NonNull
  public final RelativeLayout jobNoteReceiveContainer;

  @NonNull
  public final RecyclerView jobNoteRecyclerView;

  @NonNull
  public final Button jobNoteSend;

  @NonNull
  public final TextView jobNoteToLabel;

  @NonNull
  public final MaterialToolbar jobNoteToolbar;

  @NonNull
  public final AppBarLayout jobNoteToolbarContainer;

  @NonNull
  public final AppCompatTextView jobNoteToolbarTitle;

  @NonNull
  public final ConstraintLayout jobNoteView;

  /**
   * Private, so the only way to get an instance is through bind. Several parameters share a type
   * (two Buttons, two RelativeLayouts, two TextViews), so the order here and the order in bind's
   * call must stay in step or fields will be crossed without any compile error.
   */
  private ActivityJobNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jobNoteAddReceive, @NonNull EditText jobNoteMessage,
      @NonNull RelativeLayout jobNoteMessageContainer, @NonNull ProgressBar jobNoteProgressBar,
      @NonNull TextView jobNoteReceive, @NonNull RelativeLayout jobNoteReceiveContainer,
      @NonNull RecyclerView jobNoteRecyclerView, @NonNull Button jobNoteSend,
      @NonNull TextView jobNoteToLabel, @NonNull MaterialToolbar jobNoteToolbar,
      @NonNull AppBarLayout jobNoteToolbarContainer,
      @NonNull AppCompatTextView jobNoteToolbarTitle,
      @NonNull ConstraintLayout jobNoteView) {
    this.rootView = rootView;
    this.jobNoteAddReceive = jobNoteAddReceive;
    this.jobNoteMessage = jobNoteMessage;
    this.jobNoteMessageContainer = jobNoteMessageContainer;
    this.jobNoteProgressBar = jobNoteProgressBar;
    this.jobNoteReceive = jobNoteReceive;
    this.jobNoteReceiveContainer = jobNoteReceiveContainer;
    this.jobNoteRecyclerView = jobNoteRecyclerView;
    this.jobNoteSend = jobNoteSend;
    this.jobNoteToLabel = jobNoteToLabel;
    this.jobNoteToolbar = jobNoteToolbar;
    this.jobNoteToolbarContainer = jobNoteToolbarContainer;
    this.jobNoteToolbarTitle = jobNoteToolbarTitle;
    this.jobNoteView = jobNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attaching is done by hand below.
    // That keeps the value passed to bind as the layout root and not the parent. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobNoteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because id is set before each lookup, the break carries the failing ID out of the block. For
    // example, if jobNoteMessage is absent, the break fires with id equal to R.id.jobNoteMessage,
    // and the remaining ten lookups are skipped.
    missingId: {
      id = R.id.jobNoteAddReceive;
      Button jobNoteAddReceive = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteAddReceive == null) {
        break missingId;
      }

      id = R.id.jobNoteMessage;
      EditText jobNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteMessage == null) {
        break missingId;
      }

      id = R.id.jobNoteMessageContainer;
      RelativeLayout jobNoteMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteMessageContainer == null) {
        break missingId;
      }

      id = R.id.jobNoteProgressBar;
      ProgressBar jobNoteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteProgressBar == null) {
        break missingId;
      }

      id = R.id.jobNoteReceive;
      TextView jobNoteReceive = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteReceive == null) {
        break missingId;
      }

      id = R.id.jobNoteReceiveContainer;
      RelativeLayout jobNoteReceiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteReceiveContainer == null) {
        break missingId;
      }

      id = R.id.jobNoteRecyclerView;
      RecyclerView jobNoteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobNoteSend;
      Button jobNoteSend = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteSend == null) {
        break missingId;
      }

      id = R.id.jobNoteToLabel;
      TextView jobNoteToLabel = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteToLabel == null) {
        break missingId;
      }

      id = R.id.jobNoteToolbar;
      MaterialToolbar jobNoteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteToolbar == null) {
        break missingId;
      }

      id = R.id.jobNoteToolbarContainer;
      AppBarLayout jobNoteToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteToolbarContainer == null) {
        break missingId;
      }

      id = R.id.jobNoteToolbarTitle;
      // The result is cast to AppCompatTextView on assignment. A view with this ID whose class is
      // not AppCompatTextView or a subclass therefore throws ClassCastException instead of the
      // missing-view error.
      AppCompatTextView jobNoteToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteToolbarTitle == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is used as jobNoteView. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout jobNoteView = (ConstraintLayout) rootView;

      return new ActivityJobNoteBinding((ConstraintLayout) rootView, jobNoteAddReceive,
          jobNoteMessage, jobNoteMessageContainer, jobNoteProgressBar, jobNoteReceive,
          jobNoteReceiveContainer, jobNoteRecyclerView, jobNoteSend, jobNoteToLabel, jobNoteToolbar,
          jobNoteToolbarContainer, jobNoteToolbarTitle, jobNoteView);
    }
    // Only the first missing ID is reported; fixing it may reveal the next one on the following
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

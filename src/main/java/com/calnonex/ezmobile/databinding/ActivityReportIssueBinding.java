/*
 * Binds the report-issue screen: a toolbar and title, four priority buttons, a bucket-name button,
 * a note field, a send button, a progress bar, an open-issues section and a RecyclerView, held in
 * LinearLayout and FlowLayout fields under a RelativeLayout root. inflate builds the tree from
 * activity_report_issue and hands it to bind. bind resolves all eighteen children by ID in
 * alphabetical field order and stops at the first absent one. Any binding that is returned has
 * every field non-null.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;
import com.nex3z.flowlayout.FlowLayout;

public final class ActivityReportIssueBinding implements ViewBinding {
  /**
   * getRoot returns this field. No other field refers to the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ProgressBar issueProgressBar;

  /**
   * reportIssueBucket and reportIssuePriority are FlowLayout from the com.nex3z library, so this
   * class cannot compile without that dependency.
   */
  @NonNull
  public final FlowLayout reportIssueBucket;

  @NonNull
  public final Button reportIssueBucketName;

  /**
   * The Low, Medium, High and Urgent buttons are four separate fields. The binding gives them no
   * shared group object, so callers must handle each one on its own.
   */
  @NonNull
  public final Button reportIssueHigh;

  @NonNull
  public final LinearLayout reportIssueIssueBucketContainer;

  @NonNull
  public final Button reportIssueLow;

  @NonNull
  public final Button reportIssueMedium;

  /**
   * Typed as EditText, so callers read the note through getText(); the binding itself never reads
   * or clears it.
   */
  @NonNull
  public final EditText reportIssueNote;

  @NonNull
  public final LinearLayout reportIssueOpenIssues;

  /**
   * A TextView of its own, looked up separately from the reportIssueOpenIssues LinearLayout next
   * to it.
   */
  @NonNull
  public final TextView reportIssueOpenIssuesLinker;

  @NonNull
  public final FlowLayout reportIssuePriority;

  @NonNull
  public final LinearLayout reportIssuePriorityContainer;

  @NonNull
  public final RecyclerView reportIssueRecyclerView;

  @NonNull
  public final Button reportIssueSend;

  @NonNull
  public final MaterialToolbar reportIssueToolbar;

  @NonNull
  public final AppCompatTextView reportIssueToolbarTitle;

  @NonNull
  public final Button reportIssueUrgent;

  /**
   * Many parameters share a type: six Buttons, four LinearLayouts and two FlowLayouts. Swapping
   * two of the same type still compiles but wires the wrong view, so the argument order in bind
   * must match this list.
   */
  private ActivityReportIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ProgressBar issueProgressBar,
      @NonNull FlowLayout reportIssueBucket, @NonNull Button reportIssueBucketName,
      @NonNull Button reportIssueHigh,
      @NonNull LinearLayout reportIssueIssueBucketContainer, @NonNull Button reportIssueLow,
      @NonNull Button reportIssueMedium, @NonNull EditText reportIssueNote,
      @NonNull LinearLayout reportIssueOpenIssues,
      @NonNull TextView reportIssueOpenIssuesLinker, @NonNull FlowLayout reportIssuePriority,
      @NonNull LinearLayout reportIssuePriorityContainer,
      @NonNull RecyclerView reportIssueRecyclerView, @NonNull Button reportIssueSend,
      @NonNull MaterialToolbar reportIssueToolbar,
      @NonNull AppCompatTextView reportIssueToolbarTitle, @NonNull Button reportIssueUrgent) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.issueProgressBar = issueProgressBar;
    this.reportIssueBucket = reportIssueBucket;
    this.reportIssueBucketName = reportIssueBucketName;
    this.reportIssueHigh = reportIssueHigh;
    this.reportIssueIssueBucketContainer = reportIssueIssueBucketContainer;
    this.reportIssueLow = reportIssueLow;
    this.reportIssueMedium = reportIssueMedium;
    this.reportIssueNote = reportIssueNote;
    this.reportIssueOpenIssues = reportIssueOpenIssues;
    this.reportIssueOpenIssuesLinker = reportIssueOpenIssuesLinker;
    this.reportIssuePriority = reportIssuePriority;
    this.reportIssuePriorityContainer = reportIssuePriorityContainer;
    this.reportIssueRecyclerView = reportIssueRecyclerView;
    this.reportIssueSend = reportIssueSend;
    this.reportIssueToolbar = reportIssueToolbar;
    this.reportIssueToolbarTitle = reportIssueToolbarTitle;
    this.reportIssueUrgent = reportIssueUrgent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_report_issue, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportIssueBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // With eighteen sequential lookups, a layout missing several IDs reports only one per run.
      // Fixing the reported ID exposes the next missing one on the following call.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.issueProgressBar;
      ProgressBar issueProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (issueProgressBar == null) {
        break missingId;
      }

      // The declared type must match the view in the layout: a view with this ID that is not a
      // FlowLayout causes a ClassCastException rather than the missing-view error below.
      id = R.id.reportIssueBucket;
      FlowLayout reportIssueBucket = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueBucket == null) {
        break missingId;
      }

      id = R.id.reportIssueBucketName;
      Button reportIssueBucketName = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueBucketName == null) {
        break missingId;
      }

      id = R.id.reportIssueHigh;
      Button reportIssueHigh = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueHigh == null) {
        break missingId;
      }

      id = R.id.reportIssueIssueBucketContainer;
      LinearLayout reportIssueIssueBucketContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueIssueBucketContainer == null) {
        break missingId;
      }

      id = R.id.reportIssueLow;
      Button reportIssueLow = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueLow == null) {
        break missingId;
      }

      id = R.id.reportIssueMedium;
      Button reportIssueMedium = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueMedium == null) {
        break missingId;
      }

      // EditText is looked up like the others. A missing note field stops binding even though
      // every button before it was found.
      id = R.id.reportIssueNote;
      EditText reportIssueNote = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueNote == null) {
        break missingId;
      }

      id = R.id.reportIssueOpenIssues;
      LinearLayout reportIssueOpenIssues = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueOpenIssues == null) {
        break missingId;
      }

      id = R.id.reportIssueOpenIssuesLinker;
      TextView reportIssueOpenIssuesLinker = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueOpenIssuesLinker == null) {
        break missingId;
      }

      id = R.id.reportIssuePriority;
      FlowLayout reportIssuePriority = ViewBindings.findChildViewById(rootView, id);
      if (reportIssuePriority == null) {
        break missingId;
      }

      id = R.id.reportIssuePriorityContainer;
      LinearLayout reportIssuePriorityContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportIssuePriorityContainer == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Setting its adapter and layout manager is left to
      // callers.
      id = R.id.reportIssueRecyclerView;
      RecyclerView reportIssueRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueRecyclerView == null) {
        break missingId;
      }

      id = R.id.reportIssueSend;
      Button reportIssueSend = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueSend == null) {
        break missingId;
      }

      id = R.id.reportIssueToolbar;
      MaterialToolbar reportIssueToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueToolbar == null) {
        break missingId;
      }

      id = R.id.reportIssueToolbarTitle;
      AppCompatTextView reportIssueToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueToolbarTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all eighteen IDs were
      // found.
      id = R.id.reportIssueUrgent;
      Button reportIssueUrgent = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueUrgent == null) {
        break missingId;
      }

      // The arguments follow the constructor's positional order. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityReportIssueBinding((RelativeLayout) rootView, buttonContainer,
          issueProgressBar, reportIssueBucket, reportIssueBucketName, reportIssueHigh,
          reportIssueIssueBucketContainer, reportIssueLow, reportIssueMedium, reportIssueNote,
          reportIssueOpenIssues, reportIssueOpenIssuesLinker, reportIssuePriority,
          reportIssuePriorityContainer, reportIssueRecyclerView, reportIssueSend,
          reportIssueToolbar, reportIssueToolbarTitle, reportIssueUrgent);
    }
    // id holds the ID that failed, so the exception names a resource such as
    // package:id/reportIssueUrgent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated job list row so callers reach its child views through final fields instead of
 * repeated lookups. Callers either inflate the row layout, optionally adding it to a parent, or
 * pass an existing row view to bind; both paths end in bind. bind looks up twenty required ids in
 * a fixed order and takes a twenty-first view from the root itself. It builds the instance only
 * when every view is present. A missing id stops the search at once and throws a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJoblistItemBinding implements ViewBinding {
  /**
   * Top view of the inflated row and what getRoot returns; bind stores the same object in
   * jobListItem, so the two fields alias one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTeam;

  @NonNull
  public final TextView jobArrivalDays;

  @NonNull
  public final ImageView jobCamera;

  @NonNull
  public final TextView jobDetail;

  @NonNull
  public final LinearLayout jobDetailLine;

  @NonNull
  public final View jobFrontBar;

  /**
   * Not looked up by id: bind fills it by casting the root view, so changing it through this field
   * changes rootView too.
   */
  @NonNull
  public final RelativeLayout jobListItem;

  @NonNull
  public final TextView jobOther;

  @NonNull
  public final LinearLayout jobOtherLine;

  @NonNull
  public final TextView jobPhotoTaken;

  @NonNull
  public final ImageView jobPriority;

  @NonNull
  public final LinearLayout jobSubInfoLine;

  @NonNull
  public final RelativeLayout jobSubInfoLineLeft;

  @NonNull
  public final RelativeLayout jobSubInfoLineRight;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final RelativeLayout jobTitleLine;

  @NonNull
  public final ImageView jobUploadPhotos;

  @NonNull
  public final View lineBreak;

  @NonNull
  public final RelativeLayout unitStatusContainer;

  @NonNull
  public final ImageView unitStatusImage;

  @NonNull
  public final TextView unitStatusText;

  /**
   * Private so that instances come only from bind, after every view has been found; it only stores
   * the references and checks nothing itself.
   */
  private AdapterJoblistItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTeam,
      @NonNull TextView jobArrivalDays, @NonNull ImageView jobCamera, @NonNull TextView jobDetail,
      @NonNull LinearLayout jobDetailLine, @NonNull View jobFrontBar,
      @NonNull RelativeLayout jobListItem, @NonNull TextView jobOther,
      @NonNull LinearLayout jobOtherLine, @NonNull TextView jobPhotoTaken,
      @NonNull ImageView jobPriority, @NonNull LinearLayout jobSubInfoLine,
      @NonNull RelativeLayout jobSubInfoLineLeft, @NonNull RelativeLayout jobSubInfoLineRight,
      @NonNull TextView jobTitle, @NonNull RelativeLayout jobTitleLine,
      @NonNull ImageView jobUploadPhotos, @NonNull View lineBreak,
      @NonNull RelativeLayout unitStatusContainer, @NonNull ImageView unitStatusImage,
      @NonNull TextView unitStatusText) {
    this.rootView = rootView;
    this.imgTeam = imgTeam;
    this.jobArrivalDays = jobArrivalDays;
    this.jobCamera = jobCamera;
    this.jobDetail = jobDetail;
    this.jobDetailLine = jobDetailLine;
    this.jobFrontBar = jobFrontBar;
    this.jobListItem = jobListItem;
    this.jobOther = jobOther;
    this.jobOtherLine = jobOtherLine;
    this.jobPhotoTaken = jobPhotoTaken;
    this.jobPriority = jobPriority;
    this.jobSubInfoLine = jobSubInfoLine;
    this.jobSubInfoLineLeft = jobSubInfoLineLeft;
    this.jobSubInfoLineRight = jobSubInfoLineRight;
    this.jobTitle = jobTitle;
    this.jobTitleLine = jobTitleLine;
    this.jobUploadPhotos = jobUploadPhotos;
    this.lineBreak = lineBreak;
    this.unitStatusContainer = unitStatusContainer;
    this.unitStatusImage = unitStatusImage;
    this.unitStatusText = unitStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must add it to a container later.
   */
  @NonNull
  public static AdapterJoblistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static AdapterJoblistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the row root, and bind needs the row root; a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.adapter_joblist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout; the root must be a RelativeLayout, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static AdapterJoblistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run in this order, so when several views are absent the message names the earliest
    // one, e.g. with both jobCamera and jobTitle missing it reports jobCamera.
    missingId: {
      id = R.id.imgTeam;
      // findChildViewById searches only the root's children and their descendants, so an id
      // carried by the root itself would come back null here.
      ImageView imgTeam = ViewBindings.findChildViewById(rootView, id);
      if (imgTeam == null) {
        break missingId;
      }

      id = R.id.jobArrivalDays;
      TextView jobArrivalDays = ViewBindings.findChildViewById(rootView, id);
      if (jobArrivalDays == null) {
        break missingId;
      }

      id = R.id.jobCamera;
      ImageView jobCamera = ViewBindings.findChildViewById(rootView, id);
      if (jobCamera == null) {
        break missingId;
      }

      id = R.id.jobDetail;
      TextView jobDetail = ViewBindings.findChildViewById(rootView, id);
      if (jobDetail == null) {
        break missingId;
      }

      id = R.id.jobDetailLine;
      LinearLayout jobDetailLine = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailLine == null) {
        break missingId;
      }

      id = R.id.jobFrontBar;
      View jobFrontBar = ViewBindings.findChildViewById(rootView, id);
      if (jobFrontBar == null) {
        break missingId;
      }

      // The root is the list item container, so it is cast rather than searched for; a
      // non-RelativeLayout root fails here only after the six lookups above succeed.
      RelativeLayout jobListItem = (RelativeLayout) rootView;

      id = R.id.jobOther;
      TextView jobOther = ViewBindings.findChildViewById(rootView, id);
      if (jobOther == null) {
        break missingId;
      }

      id = R.id.jobOtherLine;
      LinearLayout jobOtherLine = ViewBindings.findChildViewById(rootView, id);
      if (jobOtherLine == null) {
        break missingId;
      }

      id = R.id.jobPhotoTaken;
      TextView jobPhotoTaken = ViewBindings.findChildViewById(rootView, id);
      if (jobPhotoTaken == null) {
        break missingId;
      }

      id = R.id.jobPriority;
      ImageView jobPriority = ViewBindings.findChildViewById(rootView, id);
      if (jobPriority == null) {
        break missingId;
      }

      id = R.id.jobSubInfoLine;
      LinearLayout jobSubInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (jobSubInfoLine == null) {
        break missingId;
      }

      id = R.id.jobSubInfoLineLeft;
      RelativeLayout jobSubInfoLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (jobSubInfoLineLeft == null) {
        break missingId;
      }

      id = R.id.jobSubInfoLineRight;
      RelativeLayout jobSubInfoLineRight = ViewBindings.findChildViewById(rootView, id);
      if (jobSubInfoLineRight == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.jobTitleLine;
      RelativeLayout jobTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleLine == null) {
        break missingId;
      }

      id = R.id.jobUploadPhotos;
      ImageView jobUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (jobUploadPhotos == null) {
        break missingId;
      }

      id = R.id.lineBreak;
      View lineBreak = ViewBindings.findChildViewById(rootView, id);
      if (lineBreak == null) {
        break missingId;
      }

      id = R.id.unitStatusContainer;
      RelativeLayout unitStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitStatusContainer == null) {
        break missingId;
      }

      id = R.id.unitStatusImage;
      ImageView unitStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (unitStatusImage == null) {
        break missingId;
      }

      id = R.id.unitStatusText;
      TextView unitStatusText = ViewBindings.findChildViewById(rootView, id);
      if (unitStatusText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as jobListItem.
      return new AdapterJoblistItemBinding((RelativeLayout) rootView, imgTeam, jobArrivalDays,
          jobCamera, jobDetail, jobDetailLine, jobFrontBar, jobListItem, jobOther, jobOtherLine,
          jobPhotoTaken, jobPriority, jobSubInfoLine, jobSubInfoLineLeft, jobSubInfoLineRight,
          jobTitle, jobTitleLine, jobUploadPhotos, lineBreak, unitStatusContainer, unitStatusImage,
          unitStatusText);
    }
    // getResourceName gives the full name, e.g. "com.calnonex.ezmobile:id/jobTitle", so the
    // message identifies the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate need no try block, and any layout variant that
    // lacks one of the listed ids fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the thirty-one required views of the fragment_job_info layout, a screen with a toolbar, a
 * timer, a start button, a header image area, several titled note sections and two separate lists,
 * to public final fields. inflate builds the view tree from the layout and passes its root to
 * bind. bind can also be called on a root inflated elsewhere, and it locates every field's view by
 * id before the private constructor stores them. Construction is all or nothing: one absent id
 * aborts the whole bind with an exception naming that id, so callers never see a binding with some
 * fields unset.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calnonex.ezmobile.R;

public final class FragmentJobInfoBinding implements ViewBinding {
  /**
   * The FrameLayout that getRoot returns. All other fields are descendants of it, found by id
   * under this root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only field typed as a plain Button. The other tappable-looking areas here are LinearLayout
   * or TextView fields, so click handling for those is attached to views of those types.
   */
  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView jobHeaderImage;

  /**
   * Despite its name, this is a LinearLayout container, distinct from jobHeaderImage, which is the
   * ImageView itself, and from jobHeaderImageSection, the ConstraintLayout around the header area.
   */
  @NonNull
  public final LinearLayout jobHeaderImageLinker;

  @NonNull
  public final ConstraintLayout jobHeaderImageSection;

  @NonNull
  public final LinearLayout jobInfoContainer;

  @NonNull
  public final ProgressBar jobInfoProgressBar;

  /**
   * One of two RecyclerViews in this layout; jobServiceRecyclerView is the other. Each needs its
   * own adapter and layout manager, and content set on one does not appear in the other.
   */
  @NonNull
  public final RecyclerView jobInfoRecyclerView;

  /**
   * Scroll container of the info screen. Being a NestedScrollView, it can cooperate with nested
   * scrolling children and a collapsing toolbar instead of competing for scroll events.
   */
  @NonNull
  public final NestedScrollView jobInfoScrollView;

  /**
   * Chronometer widget, which shows elapsed time from a base value it is given rather than
   * counting on its own before it is started.
   */
  @NonNull
  public final Chronometer jobInfoTimer;

  @NonNull
  public final MaterialToolbar jobInfoToolbar;

  @NonNull
  public final TextView jobInstruction;

  @NonNull
  public final LinearLayout jobInstructionView;

  /**
   * Linen, maintenance and unit notes each come as three fields: a LinearLayout section, a
   * TextView title and a TextView body. Hiding a section means changing the visibility of the
   * LinearLayout, while text goes into the title and body views.
   */
  @NonNull
  public final TextView jobLinenNote;

  @NonNull
  public final TextView jobLinenNoteTitle;

  @NonNull
  public final LinearLayout jobLinenNoteView;

  @NonNull
  public final TextView jobMaintenanceNote;

  @NonNull
  public final TextView jobMaintenanceNoteTitle;

  @NonNull
  public final LinearLayout jobMaintenanceNoteView;

  /**
   * jobNoteAdd, jobNotes and jobNotesView follow a similar pattern to the other note sections, but
   * with an extra TextView in place of a title.
   */
  @NonNull
  public final TextView jobNoteAdd;

  @NonNull
  public final TextView jobNotes;

  @NonNull
  public final LinearLayout jobNotesView;

  /**
   * jobOpenIssues is a LinearLayout and jobOpenIssuesLinker a TextView inside the bound tree; the
   * two are separate views even though they share a name prefix.
   */
  @NonNull
  public final LinearLayout jobOpenIssues;

  @NonNull
  public final TextView jobOpenIssuesLinker;

  @NonNull
  public final RecyclerView jobServiceRecyclerView;

  @NonNull
  public final LinearLayout jobServiceView;

  @NonNull
  public final TextView jobSubTitle;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView jobUnitNote;

  @NonNull
  public final TextView jobUnitNoteTitle;

  @NonNull
  public final LinearLayout jobUnitNoteView;

  /**
   * Private, so callers obtain instances only through bind or inflate. The argument order must
   * match the order of the call in bind, because many parameters share a type, and a swapped pair
   * would still compile.
   */
  private FragmentJobInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnStart,
      @NonNull LinearLayout buttonContainer, @NonNull ImageView jobHeaderImage,
      @NonNull LinearLayout jobHeaderImageLinker,
      @NonNull ConstraintLayout jobHeaderImageSection,
      @NonNull LinearLayout jobInfoContainer, @NonNull ProgressBar jobInfoProgressBar,
      @NonNull RecyclerView jobInfoRecyclerView, @NonNull NestedScrollView jobInfoScrollView,
      @NonNull Chronometer jobInfoTimer, @NonNull MaterialToolbar jobInfoToolbar,
      @NonNull TextView jobInstruction, @NonNull LinearLayout jobInstructionView,
      @NonNull TextView jobLinenNote, @NonNull TextView jobLinenNoteTitle,
      @NonNull LinearLayout jobLinenNoteView, @NonNull TextView jobMaintenanceNote,
      @NonNull TextView jobMaintenanceNoteTitle, @NonNull LinearLayout jobMaintenanceNoteView,
      @NonNull TextView jobNoteAdd, @NonNull TextView jobNotes,
      @NonNull LinearLayout jobNotesView, @NonNull LinearLayout jobOpenIssues,
      @NonNull TextView jobOpenIssuesLinker, @NonNull RecyclerView jobServiceRecyclerView,
      @NonNull LinearLayout jobServiceView, @NonNull TextView jobSubTitle,
      @NonNull TextView jobTitle, @NonNull TextView jobUnitNote,
      @NonNull TextView jobUnitNoteTitle, @NonNull LinearLayout jobUnitNoteView) {
    // Plain field stores with no checks; the non-null guarantee comes entirely from bind having
    // verified each value before calling this.
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.buttonContainer = buttonContainer;
    this.jobHeaderImage = jobHeaderImage;
    this.jobHeaderImageLinker = jobHeaderImageLinker;
    this.jobHeaderImageSection = jobHeaderImageSection;
    this.jobInfoContainer = jobInfoContainer;
    this.jobInfoProgressBar = jobInfoProgressBar;
    this.jobInfoRecyclerView = jobInfoRecyclerView;
    this.jobInfoScrollView = jobInfoScrollView;
    this.jobInfoTimer = jobInfoTimer;
    this.jobInfoToolbar = jobInfoToolbar;
    this.jobInstruction = jobInstruction;
    this.jobInstructionView = jobInstructionView;
    this.jobLinenNote = jobLinenNote;
    this.jobLinenNoteTitle = jobLinenNoteTitle;
    this.jobLinenNoteView = jobLinenNoteView;
    this.jobMaintenanceNote = jobMaintenanceNote;
    this.jobMaintenanceNoteTitle = jobMaintenanceNoteTitle;
    this.jobMaintenanceNoteView = jobMaintenanceNoteView;
    this.jobNoteAdd = jobNoteAdd;
    this.jobNotes = jobNotes;
    this.jobNotesView = jobNotesView;
    this.jobOpenIssues = jobOpenIssues;
    this.jobOpenIssuesLinker = jobOpenIssuesLinker;
    this.jobServiceRecyclerView = jobServiceRecyclerView;
    this.jobServiceView = jobServiceView;
    this.jobSubTitle = jobSubTitle;
    this.jobTitle = jobTitle;
    this.jobUnitNote = jobUnitNote;
    this.jobUnitNoteTitle = jobUnitNoteTitle;
    this.jobUnitNoteView = jobUnitNoteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root given at construction, which is the same object inflate attached to the
    // parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentJobInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root of fragment_job_info
    // are not applied until the view is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout parameters for the root. Attachment is decided
    // by the flag below, not by the inflater.
    View root = inflater.inflate(R.layout.fragment_job_info, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView rather than a
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at the throw it holds the id of whichever lookup returned
    // null, not the last id in the list.
    int id;
    // The labeled block replaces thirty-one nested ifs. Each break jumps to the code after the
    // block, and a normal finish leaves through the return at its end.
    missingId: {
      id = R.id.btnStart;
      // findChildViewById returns its result cast to the requested type, so a view with this id
      // but an incompatible class fails with a ClassCastException rather than a null.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.jobHeaderImage;
      ImageView jobHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (jobHeaderImage == null) {
        break missingId;
      }

      id = R.id.jobHeaderImageLinker;
      LinearLayout jobHeaderImageLinker = ViewBindings.findChildViewById(rootView, id);
      if (jobHeaderImageLinker == null) {
        break missingId;
      }

      id = R.id.jobHeaderImageSection;
      ConstraintLayout jobHeaderImageSection = ViewBindings.findChildViewById(rootView, id);
      if (jobHeaderImageSection == null) {
        break missingId;
      }

      id = R.id.jobInfoContainer;
      LinearLayout jobInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoContainer == null) {
        break missingId;
      }

      id = R.id.jobInfoProgressBar;
      ProgressBar jobInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.jobInfoRecyclerView;
      RecyclerView jobInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobInfoScrollView;
      NestedScrollView jobInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoScrollView == null) {
        break missingId;
      }

      id = R.id.jobInfoTimer;
      Chronometer jobInfoTimer = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoTimer == null) {
        break missingId;
      }

      id = R.id.jobInfoToolbar;
      MaterialToolbar jobInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoToolbar == null) {
        break missingId;
      }

      id = R.id.jobInstruction;
      TextView jobInstruction = ViewBindings.findChildViewById(rootView, id);
      if (jobInstruction == null) {
        break missingId;
      }

      id = R.id.jobInstructionView;
      LinearLayout jobInstructionView = ViewBindings.findChildViewById(rootView, id);
      if (jobInstructionView == null) {
        break missingId;
      }

      id = R.id.jobLinenNote;
      TextView jobLinenNote = ViewBindings.findChildViewById(rootView, id);
      if (jobLinenNote == null) {
        break missingId;
      }

      id = R.id.jobLinenNoteTitle;
      TextView jobLinenNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobLinenNoteTitle == null) {
        break missingId;
      }

      id = R.id.jobLinenNoteView;
      LinearLayout jobLinenNoteView = ViewBindings.findChildViewById(rootView, id);
      if (jobLinenNoteView == null) {
        break missingId;
      }

      id = R.id.jobMaintenanceNote;
      TextView jobMaintenanceNote = ViewBindings.findChildViewById(rootView, id);
      if (jobMaintenanceNote == null) {
        break missingId;
      }

      id = R.id.jobMaintenanceNoteTitle;
      TextView jobMaintenanceNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobMaintenanceNoteTitle == null) {
        break missingId;
      }

      id = R.id.jobMaintenanceNoteView;
      LinearLayout jobMaintenanceNoteView = ViewBindings.findChildViewById(rootView, id);
      if (jobMaintenanceNoteView == null) {
        break missingId;
      }

      id = R.id.jobNoteAdd;
      TextView jobNoteAdd = ViewBindings.findChildViewById(rootView, id);
      if (jobNoteAdd == null) {
        break missingId;
      }

      id = R.id.jobNotes;
      TextView jobNotes = ViewBindings.findChildViewById(rootView, id);
      if (jobNotes == null) {
        break missingId;
      }

      id = R.id.jobNotesView;
      LinearLayout jobNotesView = ViewBindings.findChildViewById(rootView, id);
      if (jobNotesView == null) {
        break missingId;
      }

      id = R.id.jobOpenIssues;
      LinearLayout jobOpenIssues = ViewBindings.findChildViewById(rootView, id);
      if (jobOpenIssues == null) {
        break missingId;
      }

      id = R.id.jobOpenIssuesLinker;
      TextView jobOpenIssuesLinker = ViewBindings.findChildViewById(rootView, id);
      if (jobOpenIssuesLinker == null) {
        break missingId;
      }

      id = R.id.jobServiceRecyclerView;
      RecyclerView jobServiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobServiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.jobServiceView;
      LinearLayout jobServiceView = ViewBindings.findChildViewById(rootView, id);
      if (jobServiceView == null) {
        break missingId;
      }

      id = R.id.jobSubTitle;
      TextView jobSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobSubTitle == null) {
        break missingId;
      }

      id = R.id.jobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.jobUnitNote;
      TextView jobUnitNote = ViewBindings.findChildViewById(rootView, id);
      if (jobUnitNote == null) {
        break missingId;
      }

      id = R.id.jobUnitNoteTitle;
      TextView jobUnitNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobUnitNoteTitle == null) {
        break missingId;
      }

      id = R.id.jobUnitNoteView;
      LinearLayout jobUnitNoteView = ViewBindings.findChildViewById(rootView, id);
      if (jobUnitNoteView == null) {
        break missingId;
      }

      // At this point every local is known to be non-null, which is the invariant the public
      // fields rely on.
      return new FragmentJobInfoBinding((FrameLayout) rootView, btnStart, buttonContainer,
          jobHeaderImage, jobHeaderImageLinker, jobHeaderImageSection, jobInfoContainer,
          jobInfoProgressBar, jobInfoRecyclerView, jobInfoScrollView, jobInfoTimer, jobInfoToolbar,
          jobInstruction, jobInstructionView, jobLinenNote, jobLinenNoteTitle, jobLinenNoteView,
          jobMaintenanceNote, jobMaintenanceNoteTitle, jobMaintenanceNoteView, jobNoteAdd, jobNotes,
          jobNotesView, jobOpenIssues, jobOpenIssuesLinker, jobServiceRecyclerView, jobServiceView,
          jobSubTitle, jobTitle, jobUnitNote, jobUnitNoteTitle, jobUnitNoteView);
    }
    // Names the id for the message. For instance, if only jobTitle were absent, id would still
    // hold R.id.jobTitle here, and the message would end with ":id/jobTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose with a descriptive message, so a layout that
    // lacks a view fails at bind time instead of at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

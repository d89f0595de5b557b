/*
 * Gives typed access to the adapter_jobinfo_service_item layout: a LinearLayout root holding two
 * TextViews. Both inflate overloads produce the tree and pass it to bind. bind resolves the two
 * views by id in order and throws, naming the id, at the first one it cannot find.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterJobinfoServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobServiceItemInstruction;

  @NonNull
  public final TextView jobServiceItemTitle;

  /**
   * Private: only bind calls it, after both TextViews were found, so neither field is ever null.
   */
  private AdapterJobinfoServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jobServiceItemInstruction, @NonNull TextView jobServiceItemTitle) {
    this.rootView = rootView;
    this.jobServiceItemInstruction = jobServiceItemInstruction;
    this.jobServiceItemTitle = jobServiceItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJobinfoServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJobinfoServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the next step adds it to parent only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_jobinfo_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJobinfoServiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.jobServiceItemInstruction;
      TextView jobServiceItemInstruction = ViewBindings.findChildViewById(rootView, id);
      // Checked before the title, so the instruction view's id is reported when both are absent.
      if (jobServiceItemInstruction == null) {
        break missingId;
      }

      id = R.id.jobServiceItemTitle;
      TextView jobServiceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobServiceItemTitle == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires a LinearLayout root in the layout.
      return new AdapterJobinfoServiceItemBinding((LinearLayout) rootView,
          jobServiceItemInstruction, jobServiceItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with its resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

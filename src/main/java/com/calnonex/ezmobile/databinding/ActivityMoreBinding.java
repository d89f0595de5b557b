/*
 * Binds a layout whose only element is a FragmentContainerView, so the root itself serves as the
 * fragment container. bind does no child lookups. It checks for null and casts, so a view of
 * another type fails with ClassCastException rather than a missing-view error.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.calnonex.ezmobile.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView moreFragmentContainer;

  private ActivityMoreBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView moreFragmentContainer) {
    this.rootView = rootView;
    this.moreFragmentContainer = moreFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. Attaching needs a non-null parent and happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // This explicit check is needed because there is no child lookup that would otherwise fail on
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // moreFragmentContainer and rootView are the same object, so the field and getRoot() can be
    // used interchangeably.
    FragmentContainerView moreFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityMoreBinding((FragmentContainerView) rootView, moreFragmentContainer);
  }
}

/*
 * Binds the adapter_selectlist_item layout, a list row that can be checked. Its LinearLayout root
 * holds a CheckBox, a RelativeLayout container, a plain View used as a line, and name and sub-name
 * TextViews. The inflate methods create the tree and defer to bind, which finds all five children
 * by ID and keeps them with the root in one object. selectListItem is a second reference to the
 * root, so getRoot and that field return the same view.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class AdapterSelectlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  @SuppressWarnings("NullableProblems")
  public final LinearLayout selectListItem;

  @NonNull
  public final CheckBox selectListItemCheckBox;

  @NonNull
  public final RelativeLayout selectListItemContainer;

  /**
   * Typed as View, so the lookup accepts whatever View subclass the layout uses for this ID.
   */
  @NonNull
  public final View selectListItemLine;

  @NonNull
  public final TextView selectListItemName;

  @NonNull
  public final TextView selectListItemSubName;

  private AdapterSelectlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectListItem, @NonNull CheckBox selectListItemCheckBox,
      @NonNull RelativeLayout selectListItemContainer, @NonNull View selectListItemLine,
      @NonNull TextView selectListItemName, @NonNull TextView selectListItemSubName) {
    this.rootView = rootView;
    this.selectListItem = selectListItem;
    this.selectListItemCheckBox = selectListItemCheckBox;
    this.selectListItemContainer = selectListItemContainer;
    this.selectListItemLine = selectListItemLine;
    this.selectListItemName = selectListItemName;
    this.selectListItemSubName = selectListItemSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself for bind; parent is passed only for
    // layout params. Attaching is done afterwards by addView, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_selectlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectlistItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child lookup runs.
      LinearLayout selectListItem = (LinearLayout) rootView;

      // The five lookups follow in fixed order, and the first null jumps to the throw with id set
      // to that child's ID. For example, a missing sub-name TextView after four successful finds
      // gives R.id.select_list_item_sub_name in the message.
      id = R.id.select_list_item_checkBox;
      CheckBox selectListItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectListItemCheckBox == null) {
        break missingId;
      }

      id = R.id.select_list_item_container;
      RelativeLayout selectListItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectListItemContainer == null) {
        break missingId;
      }

      id = R.id.select_list_item_line;
      View selectListItemLine = ViewBindings.findChildViewById(rootView, id);
      if (selectListItemLine == null) {
        break missingId;
      }

      id = R.id.select_list_item_name;
      TextView selectListItemName = ViewBindings.findChildViewById(rootView, id);
      if (selectListItemName == null) {
        break missingId;
      }

      id = R.id.select_list_item_sub_name;
      TextView selectListItemSubName = ViewBindings.findChildViewById(rootView, id);
      if (selectListItemSubName == null) {
        break missingId;
      }

      return new AdapterSelectlistItemBinding((LinearLayout) rootView, selectListItem,
          selectListItemCheckBox, selectListItemContainer, selectListItemLine, selectListItemName,
          selectListItemSubName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

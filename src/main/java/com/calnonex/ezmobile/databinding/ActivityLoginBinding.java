/*
 * Binds the login screen's layout, a RelativeLayout root, to typed fields for the name and
 * password inputs, a password visibility image, an auto-login check box, the login button, a
 * progress bar, images, containers and two plain View lines. Both inflate overloads end in bind.
 * bind finds each of the twelve children by ID in a fixed order and then either passes them all to
 * the private constructor or throws NullPointerException naming the first missing ID.
 */
package com.calnonex.ezmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnonex.ezmobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox loginAutoLogin;

  @NonNull
  public final ImageView loginBackground;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final FrameLayout loginLayoutBottom;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final EditText loginNameEditText;

  /**
   * Typed only as View, so any view class with this ID satisfies the binding, and callers get no
   * type-specific methods from it.
   */
  @NonNull
  public final View loginNameLine;

  @NonNull
  public final EditText loginPasswordEditText;

  @NonNull
  public final ImageView loginPasswordVisible;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final LinearLayout loginSection;

  @NonNull
  public final View passwordLine;

  /**
   * Private, so instances come only from bind. Two EditTexts, three ImageViews and two Views share
   * types, so a reordered argument would compile and silently swap fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox loginAutoLogin,
      @NonNull ImageView loginBackground, @NonNull Button loginButton,
      @NonNull FrameLayout loginLayoutBottom, @NonNull ImageView loginLogo,
      @NonNull EditText loginNameEditText, @NonNull View loginNameLine,
      @NonNull EditText loginPasswordEditText, @NonNull ImageView loginPasswordVisible,
      @NonNull ProgressBar loginProgressBar, @NonNull LinearLayout loginSection,
      @NonNull View passwordLine) {
    this.rootView = rootView;
    this.loginAutoLogin = loginAutoLogin;
    this.loginBackground = loginBackground;
    this.loginButton = loginButton;
    this.loginLayoutBottom = loginLayoutBottom;
    this.loginLogo = loginLogo;
    this.loginNameEditText = loginNameEditText;
    this.loginNameLine = loginNameLine;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordVisible = loginPasswordVisible;
    this.loginProgressBar = loginProgressBar;
    this.loginSection = loginSection;
    this.passwordLine = passwordLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the layout's root. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the failing view. For
    // example, if only loginPasswordEditText is missing, id is R.id.loginPasswordEditText at the
    // break, and the message names that ID even though the seven earlier lookups succeeded.
    missingId: {
      id = R.id.loginAutoLogin;
      CheckBox loginAutoLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginAutoLogin == null) {
        break missingId;
      }

      id = R.id.loginBackground;
      ImageView loginBackground = ViewBindings.findChildViewById(rootView, id);
      if (loginBackground == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginLayoutBottom;
      FrameLayout loginLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (loginLayoutBottom == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.loginNameEditText;
      EditText loginNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginNameEditText == null) {
        break missingId;
      }

      id = R.id.loginNameLine;
      View loginNameLine = ViewBindings.findChildViewById(rootView, id);
      if (loginNameLine == null) {
        break missingId;
      }

      id = R.id.loginPasswordEditText;
      EditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.loginPasswordVisible;
      ImageView loginPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordVisible == null) {
        break missingId;
      }

      id = R.id.loginProgressBar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.loginSection;
      LinearLayout loginSection = ViewBindings.findChildViewById(rootView, id);
      if (loginSection == null) {
        break missingId;
      }

      id = R.id.passwordLine;
      View passwordLine = ViewBindings.findChildViewById(rootView, id);
      if (passwordLine == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The root is cast to RelativeLayout, so a
      // root of another class throws ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginAutoLogin, loginBackground,
          loginButton, loginLayoutBottom, loginLogo, loginNameEditText, loginNameLine,
          loginPasswordEditText, loginPasswordVisible, loginProgressBar, loginSection,
          passwordLine);
    }
    // getResourceName converts the numeric ID into its package:id/name form, so the exception
    // message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

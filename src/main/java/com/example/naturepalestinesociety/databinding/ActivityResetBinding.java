/*
 * Turns the password reset layout into one object holding its email, code and two password fields,
 * their two icon views, a back image and one button. inflate builds the tree and passes its root
 * to bind. bind looks each child up by id in field order and either constructs the binding or
 * throws, naming the first missing id. Reading the fields' text and reacting to clicks is left to
 * callers.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

/**
 * Holds the views of the password reset layout: email, code, the two password fields with their
 * show/hide icons, and the send button.
 */
public final class ActivityResetBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; the other fields are views beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResend;

  /**
   * The four EditText fields are looked up by their own ids, so the entered text is read from each
   * field separately; the binding does not read, check or compare their contents.
   */
  @NonNull
  public final EditText code;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView imgBack;

  /**
   * imgPassword and imgConfirmPassword are separate views; the binding attaches no behaviour to
   * either one.
   */
  @NonNull
  public final ImageView imgConfirmPassword;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final EditText password;

  /**
   * Private, so instances exist only after bind has found all eight child views.
   */
  private ActivityResetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnResend,
      @NonNull EditText code, @NonNull EditText confirmPassword, @NonNull EditText email,
      @NonNull ImageView imgBack, @NonNull ImageView imgConfirmPassword,
      @NonNull ImageView imgPassword, @NonNull EditText password) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.code = code;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.imgBack = imgBack;
    this.imgConfirmPassword = imgConfirmPassword;
    this.imgPassword = imgPassword;
    this.password = password;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither given parent layout params nor attached.
   */
  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls parent.addView, which requires a non-null parent.
   */
  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the layout's root, since it is searched for children and cast to
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityResetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed.
    missingId: {
      id = R.id.btnResend;
      // findChildViewById returns null when no descendant has the id, and it does not test the
      // root itself. A wrong view class throws ClassCastException on this assignment.
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgConfirmPassword;
      ImageView imgConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgConfirmPassword == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityResetBinding((ConstraintLayout) rootView, btnResend, code, confirmPassword,
          email, imgBack, imgConfirmPassword, imgPassword, password);
    }
    // Example: with btnResend and code present but confirmPassword absent, id is
    // R.id.confirmPassword here, and the message names it in the form package:id/confirmPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

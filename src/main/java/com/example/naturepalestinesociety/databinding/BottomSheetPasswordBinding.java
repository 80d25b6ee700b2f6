/*
 * Binds the password bottom-sheet layout to typed fields: a resend button, an email input, a
 * cancel image and two text labels. Either inflate overload builds R.layout.bottom_sheet_password
 * and then calls bind. bind fills the fields only after every child is found, so callers can use
 * them without null checks. getRoot returns the ConstraintLayout that a sheet or dialog would show
 * as its content.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class BottomSheetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final RoundedImageView imgCancel;

  @NonNull
  public final TextView txtAdd;

  @NonNull
  public final TextView txtForgotPassword;

  private BottomSheetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnResend,
      @NonNull EditText editEmail, @NonNull RoundedImageView imgCancel, @NonNull TextView txtAdd,
      @NonNull TextView txtForgotPassword) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.editEmail = editEmail;
    this.imgCancel = imgCancel;
    this.txtAdd = txtAdd;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is left to the
    // attachToParent branch, which calls addView on parent and so fails if parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The order is btnResend, editEmail, imgCancel, txtAdd, txtForgotPassword. If editEmail and
    // txtAdd are both missing, the break happens at editEmail, and only that name appears in the
    // error.
    missingId: {
      id = R.id.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      RoundedImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // Every local passed here was checked for null above, so the public fields of the new
      // binding are never null.
      return new BottomSheetPasswordBinding((ConstraintLayout) rootView, btnResend, editEmail,
          imgCancel, txtAdd, txtForgotPassword);
    }
    // id still holds the value of the step that broke out, because no assignment comes after the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

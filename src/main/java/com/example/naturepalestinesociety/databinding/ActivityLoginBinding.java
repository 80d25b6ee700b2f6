/*
 * Builds a typed holder for the views of the activity_login layout. Either inflate turns the
 * layout into a view tree and passes its root to bind, or a caller passes an existing root
 * straight to bind. bind looks up thirty-seven ids, in field order, below that root. Only once
 * every one is found does it hand the views and the root to the private constructor, which stores
 * them in final fields. The first id that is not found stops the lookups and becomes the subject
 * of a NullPointerException, so an instance never holds a null view.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * All fields are final and set once in the constructor, so the object never changes after bind
 * returns it.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top of the view tree, kept private and exposed through getRoot with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds the view that bind found under the id of the same name, so
   * callers can read them directly instead of searching the tree again.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnRegisterLogin;

  @NonNull
  public final TextView btnTerms;

  /**
   * Declared as AppCompatCheckBox, so the view under this id must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editRegisterEmail;

  @NonNull
  public final EditText editRegisterFullName;

  @NonNull
  public final EditText editRegisterPassword;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgRegisterCheck;

  @NonNull
  public final ImageView imgRegisterPassword;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final ConstraintLayout layoutRegister;

  /**
   * Typed as PowerSpinnerView from the powerspinner library, so the view under this id must be of
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final PowerSpinnerView spinnerRegisterCountry;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final TextView txtAlreadyHaveAccount;

  @NonNull
  public final TextView txtCreateAccount;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtLoginToContinue;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPasswordError;

  @NonNull
  public final TextView txtRegisterCountry;

  @NonNull
  public final TextView txtRegisterEmail;

  @NonNull
  public final TextView txtRegisterEmailError;

  @NonNull
  public final TextView txtRegisterFullName;

  @NonNull
  public final TextView txtRegisterFullNameError;

  @NonNull
  public final TextView txtRegisterPassword;

  @NonNull
  public final TextView txtRegisterPasswordError;

  @NonNull
  public final TextView txtWelcomeBack;

  /**
   * Declared as plain View, so any view class found under this id is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewRegisterTop;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind has already
   * checked each argument for null.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull Button btnRegisterLogin, @NonNull TextView btnTerms,
      @NonNull AppCompatCheckBox checkbox, @NonNull EditText editEmail,
      @NonNull EditText editPassword, @NonNull EditText editRegisterEmail,
      @NonNull EditText editRegisterFullName, @NonNull EditText editRegisterPassword,
      @NonNull ImageView imgCheck, @NonNull ImageView imgLogo, @NonNull ImageView imgPassword,
      @NonNull ImageView imgRegisterCheck, @NonNull ImageView imgRegisterPassword,
      @NonNull ConstraintLayout layoutLogin, @NonNull ConstraintLayout layoutRegister,
      @NonNull PowerSpinnerView spinnerRegisterCountry, @NonNull LinearLayout terms,
      @NonNull TextView txtAlreadyHaveAccount, @NonNull TextView txtCreateAccount,
      @NonNull TextView txtEmail, @NonNull TextView txtEmailError, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtLoginToContinue, @NonNull TextView txtPassword,
      @NonNull TextView txtPasswordError, @NonNull TextView txtRegisterCountry,
      @NonNull TextView txtRegisterEmail, @NonNull TextView txtRegisterEmailError,
      @NonNull TextView txtRegisterFullName, @NonNull TextView txtRegisterFullNameError,
      @NonNull TextView txtRegisterPassword, @NonNull TextView txtRegisterPasswordError,
      @NonNull TextView txtWelcomeBack, @NonNull View view, @NonNull View viewRegisterTop) {
    // Plain field copies in declaration order; no view is touched or changed here.
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnRegisterLogin = btnRegisterLogin;
    this.btnTerms = btnTerms;
    this.checkbox = checkbox;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editRegisterEmail = editRegisterEmail;
    this.editRegisterFullName = editRegisterFullName;
    this.editRegisterPassword = editRegisterPassword;
    this.imgCheck = imgCheck;
    this.imgLogo = imgLogo;
    this.imgPassword = imgPassword;
    this.imgRegisterCheck = imgRegisterCheck;
    this.imgRegisterPassword = imgRegisterPassword;
    this.layoutLogin = layoutLogin;
    this.layoutRegister = layoutRegister;
    this.spinnerRegisterCountry = spinnerRegisterCountry;
    this.terms = terms;
    this.txtAlreadyHaveAccount = txtAlreadyHaveAccount;
    this.txtCreateAccount = txtCreateAccount;
    this.txtEmail = txtEmail;
    this.txtEmailError = txtEmailError;
    this.txtForgotPassword = txtForgotPassword;
    this.txtLoginToContinue = txtLoginToContinue;
    this.txtPassword = txtPassword;
    this.txtPasswordError = txtPasswordError;
    this.txtRegisterCountry = txtRegisterCountry;
    this.txtRegisterEmail = txtRegisterEmail;
    this.txtRegisterEmailError = txtRegisterEmailError;
    this.txtRegisterFullName = txtRegisterFullName;
    this.txtRegisterFullNameError = txtRegisterFullNameError;
    this.txtRegisterPassword = txtRegisterPassword;
    this.txtRegisterPasswordError = txtRegisterPasswordError;
    this.txtWelcomeBack = txtWelcomeBack;
    this.view = view;
    this.viewRegisterTop = viewRegisterTop;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the concrete class
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the caller must place the returned root somewhere
   * itself, and the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it with
   * addView. When it is false, a parent, if given, only supplies layout params during inflation.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches on the next lines, so the returned view is
    // the layout's own root, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child, using the layout params produced during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NestedScrollView with all thirty-seven ids below it.
   * Lookups stop at the first miss, so when several views are absent only the first one in order
   * is reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block whose only normal exit is the return inside it. Reaching its end therefore
    // means a lookup returned null, and id still holds that lookup's resource id.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnRegisterLogin;
      Button btnRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterLogin == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editRegisterEmail;
      EditText editRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterEmail == null) {
        break missingId;
      }

      id = R.id.editRegisterFullName;
      EditText editRegisterFullName = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterFullName == null) {
        break missingId;
      }

      id = R.id.editRegisterPassword;
      EditText editRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (editRegisterPassword == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.imgRegisterCheck;
      ImageView imgRegisterCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgRegisterCheck == null) {
        break missingId;
      }

      id = R.id.imgRegisterPassword;
      ImageView imgRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgRegisterPassword == null) {
        break missingId;
      }

      // Layout containers are looked up from the same root as every other view; their children are
      // not searched through them.
      id = R.id.layoutLogin;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutRegister;
      ConstraintLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.spinnerRegisterCountry;
      PowerSpinnerView spinnerRegisterCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegisterCountry == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.txtAlreadyHaveAccount;
      TextView txtAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.txtCreateAccount;
      TextView txtCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateAccount == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      TextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtLoginToContinue;
      TextView txtLoginToContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginToContinue == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtPasswordError;
      TextView txtPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordError == null) {
        break missingId;
      }

      id = R.id.txtRegisterCountry;
      TextView txtRegisterCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterCountry == null) {
        break missingId;
      }

      id = R.id.txtRegisterEmail;
      TextView txtRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterEmail == null) {
        break missingId;
      }

      id = R.id.txtRegisterEmailError;
      TextView txtRegisterEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterEmailError == null) {
        break missingId;
      }

      id = R.id.txtRegisterFullName;
      TextView txtRegisterFullName = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterFullName == null) {
        break missingId;
      }

      id = R.id.txtRegisterFullNameError;
      TextView txtRegisterFullNameError = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterFullNameError == null) {
        break missingId;
      }

      id = R.id.txtRegisterPassword;
      TextView txtRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterPassword == null) {
        break missingId;
      }

      id = R.id.txtRegisterPasswordError;
      TextView txtRegisterPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterPasswordError == null) {
        break missingId;
      }

      id = R.id.txtWelcomeBack;
      TextView txtWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeBack == null) {
        break missingId;
      }

      // The id is named view and the target type is View, so this lookup can fail only when the id
      // is absent, never on the cast.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last lookup: if only this view is missing, the exception names viewRegisterTop even though
      // the thirty-six earlier views were all found.
      id = R.id.viewRegisterTop;
      View viewRegisterTop = ViewBindings.findChildViewById(rootView, id);
      if (viewRegisterTop == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // NestedScrollView therefore fails with ClassCastException, not with the missing-view
      // message.
      return new ActivityLoginBinding((NestedScrollView) rootView, btnLogin, btnRegister,
          btnRegisterLogin, btnTerms, checkbox, editEmail, editPassword, editRegisterEmail,
          editRegisterFullName, editRegisterPassword, imgCheck, imgLogo, imgPassword,
          imgRegisterCheck, imgRegisterPassword, layoutLogin, layoutRegister, spinnerRegisterCountry,
          terms, txtAlreadyHaveAccount, txtCreateAccount, txtEmail, txtEmailError,
          txtForgotPassword, txtLoginToContinue, txtPassword, txtPasswordError, txtRegisterCountry,
          txtRegisterEmail, txtRegisterEmailError, txtRegisterFullName, txtRegisterFullNameError,
          txtRegisterPassword, txtRegisterPasswordError, txtWelcomeBack, view, viewRegisterTop);
    }
    // Turns the numeric id into its full resource name, such as a text ending in id/txtEmailError
    // when that lookup failed, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

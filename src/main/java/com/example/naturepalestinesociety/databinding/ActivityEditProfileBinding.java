/*
 * Binds the edit-profile layout's views to typed fields: photo, name, email, bio, the country
 * spinner and the public/private radio choice. inflate builds the tree without attaching it by
 * default and hands it to bind. bind resolves eleven child views by id in a fixed order and stops
 * at the first missing one with a NullPointerException that names it. The private constructor only
 * stores the views bind has found, so every field of a binding is non-null.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Holds the views of the edit-profile layout: photo, name, email, country, bio and the
 * public/private choice.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editAbout;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgUser;

  /**
   * The group that holds radioPrivate and radioPublic. It is bound as its own field so callers can
   * read the checked id or listen for changes.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPrivate;

  @NonNull
  public final RadioButton radioPublic;

  /**
   * The country picker is a library spinner view; bind finds it the same way as the platform
   * views.
   */
  @NonNull
  public final PowerSpinnerView spinnerCountry;

  @NonNull
  public final TextView txtEditPicture;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editAbout, @NonNull EditText editEmail, @NonNull EditText editName,
      @NonNull ImageView imgBack, @NonNull ImageView imgSave, @NonNull ImageView imgUser,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPrivate,
      @NonNull RadioButton radioPublic, @NonNull PowerSpinnerView spinnerCountry,
      @NonNull TextView txtEditPicture) {
    // Stores only views that bind has already checked for null.
    this.rootView = rootView;
    this.editAbout = editAbout;
    this.editEmail = editEmail;
    this.editName = editName;
    this.imgBack = imgBack;
    this.imgSave = imgSave;
    this.imgUser = imgUser;
    this.radioGroup = radioGroup;
    this.radioPrivate = radioPrivate;
    this.radioPublic = radioPublic;
    this.spinnerCountry = spinnerCountry;
    this.txtEditPicture = txtEditPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Attaching by hand after inflating lets parent be null whenever attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Control reaches the code after this block only through a break, which means a lookup failed.
    missingId: {
      // The order of the lookups decides which missing view is reported first when several are
      // absent.
      id = R.id.editAbout;
      EditText editAbout = ViewBindings.findChildViewById(rootView, id);
      if (editAbout == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Each result is checked before the next lookup, so nothing after a missing view is searched
      // for.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPrivate;
      RadioButton radioPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioPrivate == null) {
        break missingId;
      }

      id = R.id.radioPublic;
      RadioButton radioPublic = ViewBindings.findChildViewById(rootView, id);
      if (radioPublic == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      // The generic lookup returns the spinner already typed as PowerSpinnerView, so no cast is
      // written.
      PowerSpinnerView spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.txtEditPicture;
      TextView txtEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (txtEditPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, editAbout, editEmail,
          editName, imgBack, imgSave, imgUser, radioGroup, radioPrivate, radioPublic,
          spinnerCountry, txtEditPicture);
    }
    // The failing id is resolved to its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the profile layout into one object with a typed field per child view. The header views,
 * the two spinners, the stateful container and the list are included, some of them from
 * third-party view libraries. inflate builds the tree and delegates to bind. bind looks each child
 * up by id and either hands all of them to the private constructor or throws, naming the first
 * absent id. No adapter, listener or data is set here, so callers fill the views after getting the
 * binding.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Holds the views of another user's profile layout: header, follow/message buttons, filters and
 * the list of observations.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. The other fields all point to views
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView despite its name, so only TextView members are reachable. A Button in that
   * position also passes the lookup, since Button extends TextView.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgUser;

  /**
   * Only the reference is held; this binding sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView recPosts;

  /**
   * spinnerProjects and spinnerSpecies share one view class, so only their ids tell them apart;
   * swapping the ids in the layout would swap the fields silently.
   */
  @NonNull
  public final PowerSpinnerView spinnerProjects;

  @NonNull
  public final PowerSpinnerView spinnerSpecies;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final TextView txtAboutInfo;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtObservations;

  @NonNull
  public final TextView txtSpecies;

  @NonNull
  public final TextView txtUsername;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow,
      @NonNull Button btnMessage, @NonNull ImageView imgBack, @NonNull ImageView imgUser,
      @NonNull RecyclerView recPosts, @NonNull PowerSpinnerView spinnerProjects,
      @NonNull PowerSpinnerView spinnerSpecies, @NonNull StatefulLayout stateful,
      @NonNull TextView txtAboutInfo, @NonNull TextView txtCountry,
      @NonNull TextView txtObservations, @NonNull TextView txtSpecies,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnMessage = btnMessage;
    this.imgBack = imgBack;
    this.imgUser = imgUser;
    this.recPosts = recPosts;
    this.spinnerProjects = spinnerProjects;
    this.spinnerSpecies = spinnerSpecies;
    this.stateful = stateful;
    this.txtAboutInfo = txtAboutInfo;
    this.txtCountry = txtCountry;
    this.txtObservations = txtObservations;
    this.txtSpecies = txtSpecies;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view given must be the layout's root: its children are searched by id and it is then cast
   * to ConstraintLayout.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and reaches the throw, with id still
    // holding the last id tried.
    missingId: {
      id = R.id.btnFollow;
      // Returns null if no descendant of the root has this id. The assignment then checks the
      // view's class, so a view with the right id but the wrong type fails with ClassCastException
      // rather than the missing-view error.
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      // Each lookup overwrites id first, so the error message always names the lookup that failed.
      // For example, if btnFollow exists but btnMessage does not, the message names btnMessage.
      id = R.id.btnMessage;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.recPosts;
      RecyclerView recPosts = ViewBindings.findChildViewById(rootView, id);
      if (recPosts == null) {
        break missingId;
      }

      id = R.id.spinnerProjects;
      PowerSpinnerView spinnerProjects = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProjects == null) {
        break missingId;
      }

      id = R.id.spinnerSpecies;
      PowerSpinnerView spinnerSpecies = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSpecies == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      id = R.id.txtAboutInfo;
      TextView txtAboutInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutInfo == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txtObservations;
      TextView txtObservations = ViewBindings.findChildViewById(rootView, id);
      if (txtObservations == null) {
        break missingId;
      }

      id = R.id.txtSpecies;
      TextView txtSpecies = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecies == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, btnFollow, btnMessage, imgBack,
          imgUser, recPosts, spinnerProjects, spinnerSpecies, stateful, txtAboutInfo, txtCountry,
          txtObservations, txtSpecies, txtUsername);
    }
    // getResourceName maps the int id to a name of the form package:id/entry. An id these
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

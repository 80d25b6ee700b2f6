/*
 * Wraps the profile layout, whose root is a SwipeRefreshLayout, in one object whose public final
 * fields give direct access to its image, spinner, list, stateful and text views. Both inflate
 * overloads inflate R.layout.fragment_profile and pass the root to bind, and bind can also be
 * called on a view tree inflated elsewhere. bind resolves every required id in a fixed order. It
 * either returns a binding with every looked-up view set or throws naming the first id it could
 * not find.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView recPosts;

  /**
   * Not found by id lookup: bind fills it with the root view cast to SwipeRefreshLayout, so it is
   * the same instance that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final PowerSpinnerView spinnerProjects;

  @NonNull
  public final PowerSpinnerView spinnerSpecies;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final TextView txtAbout;

  @NonNull
  public final TextView txtAboutInfo;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtEditProfile;

  @NonNull
  public final TextView txtLabelObservations;

  @NonNull
  public final TextView txtLabelSpecies;

  @NonNull
  public final TextView txtObservations;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final TextView txtSpecies;

  @NonNull
  public final TextView txtUsername;

  /**
   * Typed as plain View, so any widget class carrying R.id.view satisfies the lookup and callers
   * get no widget-specific methods through it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind. Many parameters share the TextView type, so
   * swapping two in a call would still compile yet cross the fields.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RoundedImageView imgUser, @NonNull ConstraintLayout layoutTop,
      @NonNull RecyclerView recPosts, @NonNull SwipeRefreshLayout refresh,
      @NonNull PowerSpinnerView spinnerProjects, @NonNull PowerSpinnerView spinnerSpecies,
      @NonNull StatefulLayout stateful, @NonNull TextView txtAbout, @NonNull TextView txtAboutInfo,
      @NonNull TextView txtCountry, @NonNull TextView txtEditProfile,
      @NonNull TextView txtLabelObservations, @NonNull TextView txtLabelSpecies,
      @NonNull TextView txtObservations, @NonNull TextView txtSettings, @NonNull TextView txtSpecies,
      @NonNull TextView txtUsername, @NonNull View view) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgUser = imgUser;
    this.layoutTop = layoutTop;
    this.recPosts = recPosts;
    this.refresh = refresh;
    this.spinnerProjects = spinnerProjects;
    this.spinnerSpecies = spinnerSpecies;
    this.stateful = stateful;
    this.txtAbout = txtAbout;
    this.txtAboutInfo = txtAboutInfo;
    this.txtCountry = txtCountry;
    this.txtEditProfile = txtEditProfile;
    this.txtLabelObservations = txtLabelObservations;
    this.txtLabelSpecies = txtLabelSpecies;
    this.txtObservations = txtObservations;
    this.txtSettings = txtSettings;
    this.txtSpecies = txtSpecies;
    this.txtUsername = txtUsername;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout_* attributes, and
   * the caller must attach the root itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which is the view
    // bind expects. The explicit addView below is then the only place the root joins parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  /**
   * Expects a fragment_profile root. A root of another type that still holds imgLogo through
   * recPosts fails with ClassCastException at the refresh cast instead of the NullPointerException
   * below.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is assigned just before each lookup, which is what lets the error path report the view
    // that failed. The block ends in a return, so it is left without a return only through break.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgUser;
      RoundedImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recPosts;
      RecyclerView recPosts = ViewBindings.findChildViewById(rootView, id);
      if (recPosts == null) {
        break missingId;
      }

      // The root itself is used for refresh, so there is no lookup or null check. This cast throws
      // ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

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

      id = R.id.txtAbout;
      TextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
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

      id = R.id.txtEditProfile;
      TextView txtEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtEditProfile == null) {
        break missingId;
      }

      id = R.id.txtLabelObservations;
      TextView txtLabelObservations = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelObservations == null) {
        break missingId;
      }

      id = R.id.txtLabelSpecies;
      TextView txtLabelSpecies = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSpecies == null) {
        break missingId;
      }

      id = R.id.txtObservations;
      TextView txtObservations = ViewBindings.findChildViewById(rootView, id);
      if (txtObservations == null) {
        break missingId;
      }

      id = R.id.txtSettings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view. The root is cast again for the private root
      // field, so rootView and refresh hold one object.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, imgLogo, imgUser, layoutTop,
          recPosts, refresh, spinnerProjects, spinnerSpecies, stateful, txtAbout, txtAboutInfo,
          txtCountry, txtEditProfile, txtLabelObservations, txtLabelSpecies, txtObservations,
          txtSettings, txtSpecies, txtUsername, view);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a tree with
    // imgLogo but no imgUser reports com.example.naturepalestinesociety:id/imgUser.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

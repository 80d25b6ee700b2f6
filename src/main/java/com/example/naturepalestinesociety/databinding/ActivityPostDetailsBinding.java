/*
 * Turns the post details layout into one object with a typed field per child view. Both inflate
 * overloads build the view tree and then call bind. bind looks up each required child by id, in a
 * fixed order, and passes the results to the private constructor. It either returns a binding
 * whose fields are all non-null or throws, naming the first id it could not find. The binding only
 * holds references: it sets no text, images or listeners on the views.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

/**
 * Holds the views of the observation details layout. The map is a fragment (id map) and is not
 * bound here.
 */
public final class ActivityPostDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot. This is the view a caller attaches or
   * displays; every other field is a view somewhere below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPost;

  @NonNull
  public final ImageView imgUser;

  /**
   * Typed as a plain View, so only View members can be reached through this field. play and
   * seekbarProgress are bound as their own fields rather than reached through it.
   */
  @NonNull
  public final View layoutAudio;

  @NonNull
  public final ImageView play;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView specieDescription;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPostTitle;

  @NonNull
  public final TextView txtProject;

  @NonNull
  public final TextView txtSpecies;

  @NonNull
  public final TextView txtTimeAgo;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtVerified;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imgBack, @NonNull ImageView imgPost,
      @NonNull ImageView imgUser, @NonNull View layoutAudio, @NonNull ImageView play,
      @NonNull SeekBar seekbarProgress, @NonNull TextView specieDescription,
      @NonNull TextView txtAddress, @NonNull TextView txtDate, @NonNull TextView txtPostTitle,
      @NonNull TextView txtProject, @NonNull TextView txtSpecies, @NonNull TextView txtTimeAgo,
      @NonNull TextView txtUsername, @NonNull TextView txtVerified) {
    this.rootView = rootView;
    this.description = description;
    this.imgBack = imgBack;
    this.imgPost = imgPost;
    this.imgUser = imgUser;
    this.layoutAudio = layoutAudio;
    this.play = play;
    this.seekbarProgress = seekbarProgress;
    this.specieDescription = specieDescription;
    this.txtAddress = txtAddress;
    this.txtDate = txtDate;
    this.txtPostTitle = txtPostTitle;
    this.txtProject = txtProject;
    this.txtSpecies = txtSpecies;
    this.txtTimeAgo = txtTimeAgo;
    this.txtUsername = txtUsername;
    this.txtVerified = txtVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true this calls parent.addView, so a non-null parent is required in
   * that case; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not just one from inflate. The view passed must be this
   * layout's root, because its children are searched and it is then cast to ConstraintLayout.
   */
  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return, so control
    // falls to the throw below while id still holds the id that was not found.
    missingId: {
      id = R.id.description;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. The generic result is checked against the declared type on
      // assignment, so a view of another class throws ClassCastException here.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPost;
      ImageView imgPost = ViewBindings.findChildViewById(rootView, id);
      if (imgPost == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      View layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.specieDescription;
      TextView specieDescription = ViewBindings.findChildViewById(rootView, id);
      if (specieDescription == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtPostTitle;
      TextView txtPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPostTitle == null) {
        break missingId;
      }

      id = R.id.txtProject;
      TextView txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtSpecies;
      TextView txtSpecies = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecies == null) {
        break missingId;
      }

      id = R.id.txtTimeAgo;
      TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAgo == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txtVerified;
      TextView txtVerified = ViewBindings.findChildViewById(rootView, id);
      if (txtVerified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPostDetailsBinding((ConstraintLayout) rootView, description, imgBack,
          imgPost, imgUser, layoutAudio, play, seekbarProgress, specieDescription, txtAddress,
          txtDate, txtPostTitle, txtProject, txtSpecies, txtTimeAgo, txtUsername, txtVerified);
    }
    // getResourceName turns the int id back into a name of the form package:id/entry. For example,
    // if description is found but imgBack is not, id was last set to R.id.imgBack, so the message
    // names imgBack. An id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a post-card layout to eight typed children: images for the post, the user, a more button
 * and a waiting marker, plus text views for title, user name and two times. Either inflate
 * overload builds R.layout.custom_my_post and calls bind. bind searches the root's descendants for
 * each id in a fixed order and builds the binding only if all eight are found. Otherwise it
 * throws, naming the first absent child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CustomMyPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RoundedImageView imgPost;

  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final ImageView imgWaiting;

  @NonNull
  public final TextView txtPostTitle;

  @NonNull
  public final TextView txtTimeAgo;

  @NonNull
  public final TextView txtTimeObserved;

  @NonNull
  public final TextView txtUsername;

  /**
   * Reachable only from bind, so every argument is non-null by the time the constructor runs.
   */
  private CustomMyPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMore,
      @NonNull RoundedImageView imgPost, @NonNull RoundedImageView imgUser,
      @NonNull ImageView imgWaiting, @NonNull TextView txtPostTitle, @NonNull TextView txtTimeAgo,
      @NonNull TextView txtTimeObserved, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.imgPost = imgPost;
    this.imgUser = imgUser;
    this.imgWaiting = imgWaiting;
    this.txtPostTitle = txtPostTitle;
    this.txtTimeAgo = txtTimeAgo;
    this.txtTimeObserved = txtTimeObserved;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the card is returned unattached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card's own root, which bind needs. Attaching, if
    // asked for, is done separately on the next lines.
    View root = inflater.inflate(R.layout.custom_my_post, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMyPostBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The lookups run in order: imgMore, imgPost, imgUser, imgWaiting, txtPostTitle, txtTimeAgo,
    // txtTimeObserved, txtUsername. If imgWaiting is the first absent view, the break leaves id ==
    // R.id.imgWaiting, and the four text views are not searched.
    missingId: {
      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgPost;
      RoundedImageView imgPost = ViewBindings.findChildViewById(rootView, id);
      if (imgPost == null) {
        break missingId;
      }

      id = R.id.imgUser;
      RoundedImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.imgWaiting;
      ImageView imgWaiting = ViewBindings.findChildViewById(rootView, id);
      if (imgWaiting == null) {
        break missingId;
      }

      id = R.id.txtPostTitle;
      TextView txtPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPostTitle == null) {
        break missingId;
      }

      id = R.id.txtTimeAgo;
      TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAgo == null) {
        break missingId;
      }

      // txtTimeObserved and txtTimeAgo are separate ids, and each must be present on its own for
      // bind to succeed.
      id = R.id.txtTimeObserved;
      TextView txtTimeObserved = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeObserved == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Reached only when all eight locals are non-null. A root that is not a ConstraintLayout
      // still throws ClassCastException here.
      return new CustomMyPostBinding((ConstraintLayout) rootView, imgMore, imgPost, imgUser,
          imgWaiting, txtPostTitle, txtTimeAgo, txtTimeObserved, txtUsername);
    }
    // id holds the value from the step that broke out, and getResourceName turns it into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

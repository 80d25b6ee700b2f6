/*
 * Turns one feed row layout into an object holding its two images and five text views. A list
 * creates one binding per row, usually through the three-argument inflate with the list as parent.
 * bind looks the children up by id in field order and either constructs the binding or throws,
 * naming the first missing id. Filling the views is left to the caller.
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

/**
 * Holds one observation row of the feed: the author, the photo, the title and the time labels.
 */
public final class CustomPostBinding implements ViewBinding {
  /**
   * Root of one row and the value of getRoot; for a list item this is the view the row holder
   * wraps.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPost;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView txtPostTitle;

  @NonNull
  public final TextView txtTimeAgo;

  /**
   * Bound alongside txtTimeAgo as a separate view; the binding sets no text on either.
   */
  @NonNull
  public final TextView txtTimeObserved;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtVerified;

  /**
   * Private, so every instance comes from bind with all seven views found.
   */
  private CustomPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPost,
      @NonNull ImageView imgUser, @NonNull TextView txtPostTitle, @NonNull TextView txtTimeAgo,
      @NonNull TextView txtTimeObserved, @NonNull TextView txtUsername,
      @NonNull TextView txtVerified) {
    this.rootView = rootView;
    this.imgPost = imgPost;
    this.imgUser = imgUser;
    this.txtPostTitle = txtPostTitle;
    this.txtTimeAgo = txtTimeAgo;
    this.txtTimeObserved = txtTimeObserved;
    this.txtUsername = txtUsername;
    this.txtVerified = txtVerified;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the row root gets no layout params from a list and is not
   * attached.
   */
  @NonNull
  public static CustomPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For rows, pass the list as parent with attachToParent false, so the parent's layout params
   * apply without adding the row. A true attachToParent calls parent.addView, so parent must then
   * be non-null.
   */
  @NonNull
  public static CustomPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.custom_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the row layout's root, because its children are searched and it is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static CustomPostBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skipping the return, so the throw below runs with
    // id holding the absent id.
    missingId: {
      id = R.id.imgPost;
      // Returns null if no descendant of the root has this id; a view of another class throws
      // ClassCastException on assignment.
      ImageView imgPost = ViewBindings.findChildViewById(rootView, id);
      if (imgPost == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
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

      id = R.id.txtVerified;
      TextView txtVerified = ViewBindings.findChildViewById(rootView, id);
      if (txtVerified == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CustomPostBinding((ConstraintLayout) rootView, imgPost, imgUser, txtPostTitle,
          txtTimeAgo, txtTimeObserved, txtUsername, txtVerified);
    }
    // For example, if imgPost and imgUser are found but txtPostTitle is not, id is
    // R.id.txtPostTitle. getResourceName then yields a name of the form package:id/txtPostTitle
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

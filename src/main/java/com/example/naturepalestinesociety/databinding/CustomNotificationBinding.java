/*
 * Binds a notification-row layout to four typed children: the sender's image and text views for
 * the message, the sender and the elapsed time. inflate builds R.layout.custom_notification and
 * passes its root to bind. bind returns a binding with every field non-null, or throws a
 * NullPointerException naming the first child it could not find.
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

public final class CustomNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSender;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSender;

  @NonNull
  public final TextView txtTimeAgo;

  private CustomNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSender, @NonNull TextView txtMessage, @NonNull TextView txtSender,
      @NonNull TextView txtTimeAgo) {
    this.rootView = rootView;
    this.imgSender = imgSender;
    this.txtMessage = txtMessage;
    this.txtSender = txtSender;
    this.txtTimeAgo = txtTimeAgo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, so bind gets the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The order is imgSender, txtMessage, txtSender, txtTimeAgo. If imgSender is missing, the
    // break happens at once with id == R.id.imgSender, and none of the text views are looked up.
    missingId: {
      id = R.id.imgSender;
      ImageView imgSender = ViewBindings.findChildViewById(rootView, id);
      if (imgSender == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSender;
      TextView txtSender = ViewBindings.findChildViewById(rootView, id);
      if (txtSender == null) {
        break missingId;
      }

      id = R.id.txtTimeAgo;
      TextView txtTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeAgo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // four children were found.
      return new CustomNotificationBinding((ConstraintLayout) rootView, imgSender, txtMessage,
          txtSender, txtTimeAgo);
    }
    // Only a break reaches this line, so id always refers to a child that was missing, and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a chat-list row layout to four typed children: the user's rounded image and text views for
 * the latest message, its time and the user name. inflate builds R.layout.custom_chats and calls
 * bind on the root. bind returns a binding only when all four are present, so a list adapter that
 * inflates rows through this class can set their fields without null checks.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CustomChatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgLatestMessageUser;

  @NonNull
  public final TextView txtLatestMessage;

  @NonNull
  public final TextView txtLatestMessageTime;

  @NonNull
  public final TextView txtLatestMessageUserName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private CustomChatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgLatestMessageUser, @NonNull TextView txtLatestMessage,
      @NonNull TextView txtLatestMessageTime, @NonNull TextView txtLatestMessageUserName) {
    this.rootView = rootView;
    this.imgLatestMessageUser = imgLatestMessageUser;
    this.txtLatestMessage = txtLatestMessage;
    this.txtLatestMessageTime = txtLatestMessageTime;
    this.txtLatestMessageUserName = txtLatestMessageUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row's own root and still uses parent's
    // layout parameters. A list adapter normally wants this, since the list attaches rows itself.
    View root = inflater.inflate(R.layout.custom_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The order is imgLatestMessageUser, txtLatestMessage, txtLatestMessageTime,
    // txtLatestMessageUserName. If the image is present but txtLatestMessage is missing, id is
    // left at R.id.txtLatestMessage, and the last two are never searched.
    missingId: {
      id = R.id.imgLatestMessageUser;
      RoundedImageView imgLatestMessageUser = ViewBindings.findChildViewById(rootView, id);
      if (imgLatestMessageUser == null) {
        break missingId;
      }

      id = R.id.txtLatestMessage;
      TextView txtLatestMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestMessage == null) {
        break missingId;
      }

      id = R.id.txtLatestMessageTime;
      TextView txtLatestMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestMessageTime == null) {
        break missingId;
      }

      id = R.id.txtLatestMessageUserName;
      TextView txtLatestMessageUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestMessageUserName == null) {
        break missingId;
      }

      // The cast assumes this layout's ConstraintLayout root; any other root type throws
      // ClassCastException after the four lookups have succeeded.
      return new CustomChatsBinding((ConstraintLayout) rootView, imgLatestMessageUser,
          txtLatestMessage, txtLatestMessageTime, txtLatestMessageUserName);
    }
    // Turns the saved id into its package:type/entry name, so the exception identifies the missing
    // child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

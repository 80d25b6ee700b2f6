/*
 * Binds the received_message layout, a ConstraintLayout root with a RoundedImageView and two
 * TextViews, into public final fields. inflate loads the layout, adds it to parent when asked,
 * then calls bind. bind looks up imgReceivedMessage, txtReceivedMessage and txtReceivedMessageTime
 * in that order and throws on the first one missing.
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

public final class ReceivedMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgReceivedMessage;

  @NonNull
  public final TextView txtReceivedMessage;

  @NonNull
  public final TextView txtReceivedMessageTime;

  private ReceivedMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgReceivedMessage, @NonNull TextView txtReceivedMessage,
      @NonNull TextView txtReceivedMessageTime) {
    this.rootView = rootView;
    this.imgReceivedMessage = imgReceivedMessage;
    this.txtReceivedMessage = txtReceivedMessage;
    this.txtReceivedMessageTime = txtReceivedMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout_* attributes give it no LayoutParams, and the caller
   * must attach the root itself.
   */
  @NonNull
  public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind instead of parent. With
    // attachToParent true, the parent passed in must not be null.
    View root = inflater.inflate(R.layout.received_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If all three ids resolve but the root is not a ConstraintLayout, the cast in the return throws
   * ClassCastException instead.
   */
  @NonNull
  public static ReceivedMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgReceivedMessage;
      RoundedImageView imgReceivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgReceivedMessage == null) {
        break missingId;
      }

      id = R.id.txtReceivedMessage;
      TextView txtReceivedMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedMessage == null) {
        break missingId;
      }

      id = R.id.txtReceivedMessageTime;
      TextView txtReceivedMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivedMessageTime == null) {
        break missingId;
      }

      return new ReceivedMessageBinding((ConstraintLayout) rootView, imgReceivedMessage,
          txtReceivedMessage, txtReceivedMessageTime);
    }
    // For example, a tree lacking only txtReceivedMessageTime passes the first two lookups and
    // reports com.example.naturepalestinesociety:id/txtReceivedMessageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

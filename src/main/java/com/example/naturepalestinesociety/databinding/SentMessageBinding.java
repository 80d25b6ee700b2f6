/*
 * Binds the sent_message layout, a ConstraintLayout root with an ImageView, a RoundedImageView and
 * two TextViews, into public final fields. inflate loads the layout without attaching, adds it to
 * parent when asked and hands it to bind. bind resolves imgSeen, imgSentMessage, txtSentMessage
 * and txtSentMessageTime in that order and throws naming the first missing id.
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

public final class SentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView, unlike the RoundedImageView beside it. The lookup result is assigned to
   * this type, so a different widget class under R.id.imgSeen fails with ClassCastException.
   */
  @NonNull
  public final ImageView imgSeen;

  @NonNull
  public final RoundedImageView imgSentMessage;

  @NonNull
  public final TextView txtSentMessage;

  @NonNull
  public final TextView txtSentMessageTime;

  /**
   * Private, with bind as its only caller, passing the root plus the four views it found.
   */
  private SentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSeen,
      @NonNull RoundedImageView imgSentMessage, @NonNull TextView txtSentMessage,
      @NonNull TextView txtSentMessageTime) {
    this.rootView = rootView;
    this.imgSeen = imgSeen;
    this.imgSentMessage = imgSentMessage;
    this.txtSentMessage = txtSentMessage;
    this.txtSentMessageTime = txtSentMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static SentMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgSeen;
      ImageView imgSeen = ViewBindings.findChildViewById(rootView, id);
      if (imgSeen == null) {
        break missingId;
      }

      id = R.id.imgSentMessage;
      RoundedImageView imgSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgSentMessage == null) {
        break missingId;
      }

      id = R.id.txtSentMessage;
      TextView txtSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSentMessage == null) {
        break missingId;
      }

      id = R.id.txtSentMessageTime;
      TextView txtSentMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSentMessageTime == null) {
        break missingId;
      }

      return new SentMessageBinding((ConstraintLayout) rootView, imgSeen, imgSentMessage,
          txtSentMessage, txtSentMessageTime);
    }
    // If only imgSeen is missing, id still holds R.id.imgSeen and the message ends with
    // com.example.naturepalestinesociety:id/imgSeen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

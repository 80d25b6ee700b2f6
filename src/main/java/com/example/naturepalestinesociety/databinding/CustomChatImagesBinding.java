/*
 * Binds a layout whose root is itself a RoundedImageView with no named children. The only field is
 * the root, so bind just checks for null, casts the view and wraps it.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.naturepalestinesociety.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CustomChatImagesBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  private CustomChatImagesBinding(@NonNull RoundedImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the RoundedImageView itself rather than parent, so the
    // cast in bind holds.
    View root = inflater.inflate(R.layout.custom_chat_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatImagesBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check throws a
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for a root that is not a RoundedImageView.
    return new CustomChatImagesBinding((RoundedImageView) rootView);
  }
}

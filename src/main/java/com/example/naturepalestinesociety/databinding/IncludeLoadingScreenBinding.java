/*
 * Binds the include_loading_screen layout, a LinearLayout root holding a ProgressBar, to an object
 * with direct fields. bind fails with a NullPointerException naming avi's id if the ProgressBar is
 * absent.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

public final class IncludeLoadingScreenBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private field apart from the public rootView field, and
   * bind fills both with the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ProgressBar avi;

  @NonNull
  public final LinearLayout rootView;

  private IncludeLoadingScreenBinding(@NonNull LinearLayout rootView_,
      @NonNull ProgressBar avi, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.avi = avi;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static IncludeLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingScreenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avi;
      ProgressBar avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // The root is cast once more to fill the public rootView field, so rootView_ and rootView
      // refer to one LinearLayout. A root of another type throws ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new IncludeLoadingScreenBinding((LinearLayout) rootView, avi, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

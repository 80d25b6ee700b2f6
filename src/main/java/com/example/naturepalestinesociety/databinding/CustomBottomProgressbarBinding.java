/*
 * Binds the bottom-progress layout to two typed children: a ProgressBar and a text view for a
 * failure message. inflate builds R.layout.custom_bottom_progressbar and hands the root to bind.
 * bind either returns a binding with both children set or throws a NullPointerException naming the
 * first child it could not find.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

public final class CustomBottomProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView txtFailed;

  private CustomBottomProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView txtFailed) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.txtFailed = txtFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which is
    // the view that bind searches and casts.
    View root = inflater.inflate(R.layout.custom_bottom_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomProgressbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // loading_progress is checked before txtFailed. If both are missing, id stays
    // R.id.loading_progress, and txtFailed is never looked up or reported.
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.txtFailed;
      TextView txtFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtFailed == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of another type, even if
      // both children exist.
      return new CustomBottomProgressbarBinding((ConstraintLayout) rootView, loadingProgress,
          txtFailed);
    }
    // Converts the saved id to its resource name, for example one ending in id/txtFailed when only
    // the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web-view screen's layout to four typed fields: a WebView, a logo image, a
 * StatefulLayout wrapper and a title. inflate builds R.layout.activity_web_view and passes its
 * root to bind. bind returns a binding only when every child is present and otherwise throws,
 * naming the first child it could not find.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView body;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final TextView title;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView body,
      @NonNull ImageView imgLogo, @NonNull StatefulLayout stateful, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imgLogo = imgLogo;
    this.stateful = stateful;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // requires; any attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The lookups run in the order body, imgLogo, stateful, title. If body is missing, id stays
    // R.id.body and the other three are never searched.
    missingId: {
      id = R.id.body;
      WebView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, even when all four children were found.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, body, imgLogo, stateful,
          title);
    }
    // Reached only through a break, when id holds the first missing child, and the message gives
    // that child's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

/**
 * Holds the views of the notifications layout. The root is the SwipeRefreshLayout with id refresh,
 * so the refresh field and getRoot() return the same view.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * This is the SwipeRefreshLayout that is also exposed as refresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recNotifications;

  /**
   * This is the same object that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final StatefulLayout stateful;

  /**
   * bind passes rootView and refresh as the same view.
   */
  private ActivityNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView recNotifications,
      @NonNull SwipeRefreshLayout refresh, @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recNotifications = recNotifications;
    this.refresh = refresh;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw below.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recNotifications;
      RecyclerView recNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recNotifications == null) {
        break missingId;
      }

      // The refresh field is the root itself, so no lookup can fail here.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // The root cast above runs first, so a wrong root type throws ClassCastException before this
      // check.
      id = R.id.stateful;
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a SwipeRefreshLayout.
      return new ActivityNotificationsBinding((SwipeRefreshLayout) rootView, imgBack,
          recNotifications, refresh, stateful);
    }
    // Only ids looked up here can be named, and a wrong root type never reaches this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

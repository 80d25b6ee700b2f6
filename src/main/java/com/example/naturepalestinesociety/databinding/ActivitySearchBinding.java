/*
 * Binds the search screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_search and hands its root to bind. bind looks up each required child by id and
 * either returns a binding holding them all or throws, naming the first id it could not find. The
 * root itself must be a SwipeRefreshLayout, and that same object is exposed both by getRoot() and
 * as refresh.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot(); it is the same instance stored in refresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recUsers;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final StatefulLayout stateful;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySearchBinding(@NonNull SwipeRefreshLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imgBack, @NonNull ProgressBar loading, @NonNull RecyclerView recUsers,
      @NonNull SwipeRefreshLayout refresh, @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgBack = imgBack;
    this.loading = loading;
    this.recUsers = recUsers;
    this.refresh = refresh;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attach false, so parent only supplies layout params. Attaching is
   * done by addView below, so the root view can still be handed to bind. A true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in a fixed order and stops at the first absent one, so only that id
   * is reported even when several are missing.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Any break out of this block skips the return and falls through to the exception below, with
    // id holding the last id tried.
    missingId: {
      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recUsers;
      RecyclerView recUsers = ViewBindings.findChildViewById(rootView, id);
      if (recUsers == null) {
        break missingId;
      }

      // refresh is not looked up; the root itself is cast, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.stateful;
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      return new ActivitySearchBinding((SwipeRefreshLayout) rootView, editSearch, imgBack, loading,
          recUsers, refresh, stateful);
    }
    // getResourceName turns the numeric id into its full name, for example R.id.stateful becomes
    // com.example.naturepalestinesociety:id/stateful, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

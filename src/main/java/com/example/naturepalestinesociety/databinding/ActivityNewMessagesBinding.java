/*
 * Builds a typed holder for the activity_new_messages layout, whose root is a SwipeRefreshLayout
 * exposed both by getRoot and by the refresh field. bind looks up editSearch, imgBack, recUsers
 * and stateful below the root, in that order. It stops at the first one not found and throws a
 * NullPointerException with that id's resource name. The constructor is called only after all four
 * lookups succeed.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

public final class ActivityNewMessagesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recUsers;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final StatefulLayout stateful;

  private ActivityNewMessagesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imgBack, @NonNull RecyclerView recUsers,
      @NonNull SwipeRefreshLayout refresh, @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgBack = imgBack;
    this.recUsers = recUsers;
    this.refresh = refresh;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the optional attach follows.
    View root = inflater.inflate(R.layout.activity_new_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.recUsers;
      RecyclerView recUsers = ViewBindings.findChildViewById(rootView, id);
      if (recUsers == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so id still equals R.id.recUsers here. A root of
      // another type throws ClassCastException before stateful is checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.stateful;
      // StatefulLayout comes from the gturedi views library. A view of another class under this id
      // fails the cast on assignment with ClassCastException.
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      // The root is passed both as rootView and as refresh, so the two fields reference one
      // SwipeRefreshLayout.
      return new ActivityNewMessagesBinding((SwipeRefreshLayout) rootView, editSearch, imgBack,
          recUsers, refresh, stateful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

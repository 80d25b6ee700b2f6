/*
 * Binds the project-list layout's views to typed fields: a search field, the list, its
 * StatefulLayout and the add button. inflate always goes through bind. bind finds each view by id
 * and throws NullPointerException, naming the id, as soon as one is missing. So a binding exists
 * only when the layout has all five views.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gturedi.views.StatefulLayout;

/**
 * Holds the views of the project list layout: the search field, the list with its state views and
 * the add button.
 */
public final class ActivityCreateProjectBinding implements ViewBinding {
  /**
   * The layout's top view, which callers pass to setContentView through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editProjects;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recProjects;

  /**
   * The StatefulLayout comes from a library view and is held like the platform views.
   */
  @NonNull
  public final StatefulLayout stateful;

  private ActivityCreateProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editProjects, @NonNull FloatingActionButton fabAdd,
      @NonNull ImageView imgBack, @NonNull RecyclerView recProjects,
      @NonNull StatefulLayout stateful) {
    this.rootView = rootView;
    this.editProjects = editProjects;
    this.fabAdd = fabAdd;
    this.imgBack = imgBack;
    this.recProjects = recProjects;
    this.stateful = stateful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which is the form an activity uses before
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_project, parent, false);
    // Inflation never attaches; the root is added to the parent here only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProjectBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and goes to the error path.
    missingId: {
      id = R.id.editProjects;
      // Each lookup sets id first, so the error below can name exactly the view that was not
      // found.
      EditText editProjects = ViewBindings.findChildViewById(rootView, id);
      if (editProjects == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recProjects;
      RecyclerView recProjects = ViewBindings.findChildViewById(rootView, id);
      if (recProjects == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
      if (stateful == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCreateProjectBinding((ConstraintLayout) rootView, editProjects, fabAdd,
          imgBack, recProjects, stateful);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

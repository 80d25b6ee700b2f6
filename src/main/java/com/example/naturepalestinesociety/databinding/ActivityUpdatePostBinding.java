/*
 * Binds the update-post layout, rooted in a CoordinatorLayout, to typed references for fourteen
 * plain child views plus a nested binding for the bottomSheet view. inflate creates the tree from
 * R.layout.activity_update_post, optionally attaches it to a parent, and passes the root to bind.
 * bind resolves each id in a fixed order, wrapping the bottomSheet view in
 * LayoutPersistentBottomSheetBinding before it continues. It throws a NullPointerException naming
 * the first id that is absent.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUpdatePostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding object, not a View, so the bottom sheet's own children are reached through
   * this field.
   */
  @NonNull
  public final LayoutPersistentBottomSheetBinding bottomSheet;

  @NonNull
  public final EditText editObserve;

  @NonNull
  public final ImageView imgPost;

  /**
   * Typed as RoundedImageView, so the layout must declare that class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ImageView mediaCancel;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final ImageButton play;

  /**
   * The field name differs from its id: it is bound from R.id.seekbar_progress.
   */
  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtProject;

  @NonNull
  public final TextView txtSpecies;

  @NonNull
  public final TextView txtUsername;

  /**
   * Private; bind is the only caller and passes the already wrapped bottom sheet binding as the
   * second argument.
   */
  private ActivityUpdatePostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutPersistentBottomSheetBinding bottomSheet, @NonNull EditText editObserve,
      @NonNull ImageView imgPost, @NonNull RoundedImageView imgUser,
      @NonNull ConstraintLayout layoutLocation, @NonNull ConstraintLayout layoutTop,
      @NonNull ImageView mediaCancel, @NonNull LinearLayout mediaLayout, @NonNull ImageButton play,
      @NonNull SeekBar seekbarProgress, @NonNull TextView txtLocation, @NonNull TextView txtPost,
      @NonNull TextView txtProject, @NonNull TextView txtSpecies, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.editObserve = editObserve;
    this.imgPost = imgPost;
    this.imgUser = imgUser;
    this.layoutLocation = layoutLocation;
    this.layoutTop = layoutTop;
    this.mediaCancel = mediaCancel;
    this.mediaLayout = mediaLayout;
    this.play = play;
    this.seekbarProgress = seekbarProgress;
    this.txtLocation = txtLocation;
    this.txtPost = txtPost;
    this.txtProject = txtProject;
    this.txtSpecies = txtSpecies;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only. Attachment happens through addView, so the root is
   * available for bind either way, and a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityUpdatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePostBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block jumps to the exception, with id left at the lookup that
    // failed.
    missingId: {
      id = R.id.bottomSheet;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // LayoutPersistentBottomSheetBinding.bind.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so any failure it raises
      // surfaces ahead of a missing editObserve or any later view.
      LayoutPersistentBottomSheetBinding binding_bottomSheet = LayoutPersistentBottomSheetBinding.bind(bottomSheet);

      id = R.id.editObserve;
      EditText editObserve = ViewBindings.findChildViewById(rootView, id);
      if (editObserve == null) {
        break missingId;
      }

      id = R.id.imgPost;
      ImageView imgPost = ViewBindings.findChildViewById(rootView, id);
      if (imgPost == null) {
        break missingId;
      }

      id = R.id.imgUser;
      RoundedImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      ConstraintLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mediaCancel;
      ImageView mediaCancel = ViewBindings.findChildViewById(rootView, id);
      if (mediaCancel == null) {
        break missingId;
      }

      id = R.id.mediaLayout;
      LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // If this lookup fails, the message names seekbar_progress, not seekbarProgress.
      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtPost;
      TextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txtProject;
      TextView txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtSpecies;
      TextView txtSpecies = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecies == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return non-null; the cast requires a
      // CoordinatorLayout root.
      return new ActivityUpdatePostBinding((CoordinatorLayout) rootView, binding_bottomSheet,
          editObserve, imgPost, imgUser, layoutLocation, layoutTop, mediaCancel, mediaLayout, play,
          seekbarProgress, txtLocation, txtPost, txtProject, txtSpecies, txtUsername);
    }
    // Turns the id into its full resource name, for example R.id.txtUsername becomes
    // com.example.naturepalestinesociety:id/txtUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

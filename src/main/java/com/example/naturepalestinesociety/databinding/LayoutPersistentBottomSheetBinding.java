/*
 * Binds the layout_persistent_bottom_sheet layout, a ConstraintLayout root holding image, text and
 * LinearLayout views, into public final fields. inflate loads the layout without attaching, adds
 * it to parent when asked and hands it to bind. bind resolves 17 ids in a fixed order and throws
 * on the first one missing. The root itself fills bottomSheet, so getRoot and bottomSheet return
 * one object.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

public final class LayoutPersistentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the root itself into this field before any lookup, so this view can never be
   * reported as a missing id.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView imgAddLocation;

  @NonNull
  public final ImageView imgAddPhoto;

  @NonNull
  public final ImageView imgAddProject;

  @NonNull
  public final ImageView imgAddSpecie;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutAddLocation;

  @NonNull
  public final LinearLayout layoutAddPhoto;

  @NonNull
  public final LinearLayout layoutAddVoice;

  @NonNull
  public final LinearLayout layoutCreateProject;

  @NonNull
  public final LinearLayout layoutCreateSpecie;

  @NonNull
  public final TextView txtAddLocation;

  @NonNull
  public final TextView txtAddPhoto;

  @NonNull
  public final TextView txtAddProject;

  @NonNull
  public final TextView txtAddSpecie;

  @NonNull
  public final TextView txtAddVoice;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView voiceImg;

  /**
   * Only bind calls this. Many of the 19 parameters share the ImageView, LinearLayout or TextView
   * type, so reordering them would compile yet cross the fields.
   */
  private LayoutPersistentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ImageView imgAddLocation,
      @NonNull ImageView imgAddPhoto, @NonNull ImageView imgAddProject,
      @NonNull ImageView imgAddSpecie, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutAddLocation, @NonNull LinearLayout layoutAddPhoto,
      @NonNull LinearLayout layoutAddVoice, @NonNull LinearLayout layoutCreateProject,
      @NonNull LinearLayout layoutCreateSpecie, @NonNull TextView txtAddLocation,
      @NonNull TextView txtAddPhoto, @NonNull TextView txtAddProject,
      @NonNull TextView txtAddSpecie, @NonNull TextView txtAddVoice, @NonNull View view,
      @NonNull ImageView voiceImg) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.imgAddLocation = imgAddLocation;
    this.imgAddPhoto = imgAddPhoto;
    this.imgAddProject = imgAddProject;
    this.imgAddSpecie = imgAddSpecie;
    this.layout = layout;
    this.layoutAddLocation = layoutAddLocation;
    this.layoutAddPhoto = layoutAddPhoto;
    this.layoutAddVoice = layoutAddVoice;
    this.layoutCreateProject = layoutCreateProject;
    this.layoutCreateSpecie = layoutCreateSpecie;
    this.txtAddLocation = txtAddLocation;
    this.txtAddPhoto = txtAddPhoto;
    this.txtAddProject = txtAddProject;
    this.txtAddSpecie = txtAddSpecie;
    this.txtAddVoice = txtAddVoice;
    this.view = view;
    this.voiceImg = voiceImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes yield no LayoutParams, and the caller
   * must attach the root.
   */
  @NonNull
  public static LayoutPersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static LayoutPersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_persistent_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root. The first statement casts it before any lookup, so a root of
   * another type fails with ClassCastException and never reaches the missing-id message.
   */
  @NonNull
  public static LayoutPersistentBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id changes right before each lookup, so after a break it names the view that failed. The
    // only other way out of the block is the return at its end.
    missingId: {
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.imgAddLocation;
      ImageView imgAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgAddLocation == null) {
        break missingId;
      }

      id = R.id.imgAddPhoto;
      ImageView imgAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPhoto == null) {
        break missingId;
      }

      id = R.id.imgAddProject;
      ImageView imgAddProject = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProject == null) {
        break missingId;
      }

      id = R.id.imgAddSpecie;
      ImageView imgAddSpecie = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSpecie == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutAddLocation;
      LinearLayout layoutAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddLocation == null) {
        break missingId;
      }

      id = R.id.layoutAddPhoto;
      LinearLayout layoutAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhoto == null) {
        break missingId;
      }

      id = R.id.layoutAddVoice;
      LinearLayout layoutAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddVoice == null) {
        break missingId;
      }

      id = R.id.layoutCreateProject;
      LinearLayout layoutCreateProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateProject == null) {
        break missingId;
      }

      id = R.id.layoutCreateSpecie;
      LinearLayout layoutCreateSpecie = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateSpecie == null) {
        break missingId;
      }

      id = R.id.txtAddLocation;
      TextView txtAddLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtAddLocation == null) {
        break missingId;
      }

      id = R.id.txtAddPhoto;
      TextView txtAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtAddPhoto == null) {
        break missingId;
      }

      id = R.id.txtAddProject;
      TextView txtAddProject = ViewBindings.findChildViewById(rootView, id);
      if (txtAddProject == null) {
        break missingId;
      }

      id = R.id.txtAddSpecie;
      TextView txtAddSpecie = ViewBindings.findChildViewById(rootView, id);
      if (txtAddSpecie == null) {
        break missingId;
      }

      id = R.id.txtAddVoice;
      TextView txtAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (txtAddVoice == null) {
        break missingId;
      }

      // Typed as plain View, so any widget class carrying R.id.view passes this lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.voiceImg;
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed, and the root is cast again for the private root
      // field.
      return new LayoutPersistentBottomSheetBinding((ConstraintLayout) rootView, bottomSheet,
          imgAddLocation, imgAddPhoto, imgAddProject, imgAddSpecie, layout, layoutAddLocation,
          layoutAddPhoto, layoutAddVoice, layoutCreateProject, layoutCreateSpecie, txtAddLocation,
          txtAddPhoto, txtAddProject, txtAddSpecie, txtAddVoice, view, voiceImg);
    }
    // Converts id to its full resource name. For example, if every earlier id is found but
    // txtAddVoice is missing, the message reports
    // com.example.naturepalestinesociety:id/txtAddVoice.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named and later ids are never checked, so supplying one missing
    // view may expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

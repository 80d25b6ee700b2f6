/*
 * Builds a typed holder for the activity_maps layout. inflate creates the tree from that layout
 * and hands its root to bind, which looks up six ids in order below the root. Only when all six
 * are found does bind cast the root to RelativeLayout and call the private constructor. Otherwise
 * the first id not found is turned into its resource name and thrown in a NullPointerException.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final CardView accuracyCard;

  /**
   * This field and fabChangeMapType are both FloatingActionButton from the material library, so
   * their ids must hold that class or a subclass.
   */
  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final FloatingActionButton fabChangeMapType;

  @NonNull
  public final ImageView imgLocation;

  /**
   * Private, so instances come only from bind, after each view is known to be non-null.
   */
  private ActivityMapsBinding(@NonNull RelativeLayout rootView, @NonNull TextView accuracy,
      @NonNull CardView accuracyCard, @NonNull FloatingActionButton btnMyLocation,
      @NonNull Button btnSave, @NonNull FloatingActionButton fabChangeMapType,
      @NonNull ImageView imgLocation) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.accuracyCard = accuracyCard;
    this.btnMyLocation = btnMyLocation;
    this.btnSave = btnSave;
    this.fabChangeMapType = fabChangeMapType;
    this.imgLocation = imgLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.accuracyCard;
      CardView accuracyCard = ViewBindings.findChildViewById(rootView, id);
      if (accuracyCard == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fabChangeMapType;
      FloatingActionButton fabChangeMapType = ViewBindings.findChildViewById(rootView, id);
      if (fabChangeMapType == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      // The root is cast after all checks pass, so a root of another type gives
      // ClassCastException, not the missing-view message.
      return new ActivityMapsBinding((RelativeLayout) rootView, accuracy, accuracyCard,
          btnMyLocation, btnSave, fabChangeMapType, imgLocation);
    }
    // id holds the value of the last assignment before the break, which is the id of the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

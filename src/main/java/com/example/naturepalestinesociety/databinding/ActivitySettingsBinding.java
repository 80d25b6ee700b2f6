/*
 * Binds the settings screen layout to typed references for its 27 required child views. inflate
 * creates the tree from R.layout.activity_settings, optionally attaches it, and passes the root to
 * bind. bind resolves every child by id in a fixed order and constructs the binding only once all
 * are present; otherwise it throws a NullPointerException naming the first missing id. The root
 * must be a ConstraintLayout, and every view is held in a final field, so a binding never changes
 * after construction.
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

/**
 * Implements ViewBinding so callers can handle it through getRoot() like any other binding; each
 * public field is final and non-null for the life of the instance.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Holds the layout root; kept private and exposed through getRoot() with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of nine ImageView fields; unlike the others, its field and id lack the img prefix, so
   * both must be used exactly as spelled here.
   */
  @NonNull
  public final ImageView deleteAccountImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgContactUs;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final ImageView imgMyAccount;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgSharing;

  /**
   * Eight LinearLayout fields start here, declared in the same alphabetical order in which bind
   * checks them.
   */
  @NonNull
  public final LinearLayout layoutContactUs;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutMyAccount;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutSharing;

  /**
   * Ten TextView fields start here. Not every text has a matching layout or image field
   * (txtSettings, for example, stands alone), so do not assume the three groups line up one to
   * one.
   */
  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtContactUs;

  @NonNull
  public final TextView txtDeleteAccount;

  @NonNull
  public final TextView txtDownloadData;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtMyAccount;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final TextView txtSharing;

  /**
   * Only bind calls this. The argument order must match the assignments below, and since many
   * parameters share a type, swapping two of the same type would compile but store the wrong view
   * in a field.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteAccountImage, @NonNull ImageView imgBack,
      @NonNull ImageView imgContactUs, @NonNull ImageView imgHistory,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgLogout,
      @NonNull ImageView imgMyAccount, @NonNull ImageView imgPrivacy,
      @NonNull ImageView imgSharing, @NonNull LinearLayout layoutContactUs,
      @NonNull LinearLayout layoutDeleteAccount, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutMyAccount, @NonNull LinearLayout layoutPrivacy,
      @NonNull LinearLayout layoutSharing, @NonNull TextView txtBack,
      @NonNull TextView txtContactUs, @NonNull TextView txtDeleteAccount,
      @NonNull TextView txtDownloadData, @NonNull TextView txtLanguage, @NonNull TextView txtLogout,
      @NonNull TextView txtMyAccount, @NonNull TextView txtPrivacy, @NonNull TextView txtSettings,
      @NonNull TextView txtSharing) {
    this.rootView = rootView;
    this.deleteAccountImage = deleteAccountImage;
    this.imgBack = imgBack;
    this.imgContactUs = imgContactUs;
    this.imgHistory = imgHistory;
    this.imgLanguage = imgLanguage;
    this.imgLogout = imgLogout;
    this.imgMyAccount = imgMyAccount;
    this.imgPrivacy = imgPrivacy;
    this.imgSharing = imgSharing;
    this.layoutContactUs = layoutContactUs;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutHistory = layoutHistory;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogout = layoutLogout;
    this.layoutMyAccount = layoutMyAccount;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutSharing = layoutSharing;
    this.txtBack = txtBack;
    this.txtContactUs = txtContactUs;
    this.txtDeleteAccount = txtDeleteAccount;
    this.txtDownloadData = txtDownloadData;
    this.txtLanguage = txtLanguage;
    this.txtLogout = txtLogout;
    this.txtMyAccount = txtMyAccount;
    this.txtPrivacy = txtPrivacy;
    this.txtSettings = txtSettings;
    this.txtSharing = txtSharing;
  }

  /**
   * Returns the ConstraintLayout passed at construction; the narrower return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached;
   * the caller must set it as content or add it somewhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater use parent to build the root's layout
   * params while leaving attachment to the addView call below. A true attachToParent with a null
   * parent throws at addView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 27 ids in order with one lookup per id; the first failure aborts, and no partial
   * binding is ever returned.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Every break lands just after this block at the exception, with id still set to the id that
    // was not found.
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the message reports
      // this id rather than the previous one.
      id = R.id.deleteAccountImage;
      ImageView deleteAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountImage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgContactUs;
      ImageView imgContactUs = ViewBindings.findChildViewById(rootView, id);
      if (imgContactUs == null) {
        break missingId;
      }

      id = R.id.imgHistory;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imgLogout;
      ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.imgMyAccount;
      ImageView imgMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgMyAccount == null) {
        break missingId;
      }

      id = R.id.imgPrivacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.imgSharing;
      ImageView imgSharing = ViewBindings.findChildViewById(rootView, id);
      if (imgSharing == null) {
        break missingId;
      }

      id = R.id.layoutContactUs;
      LinearLayout layoutContactUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactUs == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAccount;
      LinearLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutMyAccount;
      LinearLayout layoutMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAccount == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutSharing;
      LinearLayout layoutSharing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharing == null) {
        break missingId;
      }

      id = R.id.txtBack;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txtContactUs;
      TextView txtContactUs = ViewBindings.findChildViewById(rootView, id);
      if (txtContactUs == null) {
        break missingId;
      }

      id = R.id.txtDeleteAccount;
      TextView txtDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteAccount == null) {
        break missingId;
      }

      id = R.id.txtDownloadData;
      TextView txtDownloadData = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadData == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtLogout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txtMyAccount;
      TextView txtMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtMyAccount == null) {
        break missingId;
      }

      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txtSettings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.txtSharing;
      TextView txtSharing = ViewBindings.findChildViewById(rootView, id);
      if (txtSharing == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, deleteAccountImage, imgBack,
          imgContactUs, imgHistory, imgLanguage, imgLogout, imgMyAccount, imgPrivacy, imgSharing,
          layoutContactUs, layoutDeleteAccount, layoutHistory, layoutLanguage, layoutLogout,
          layoutMyAccount, layoutPrivacy, layoutSharing, txtBack, txtContactUs, txtDeleteAccount,
          txtDownloadData, txtLanguage, txtLogout, txtMyAccount, txtPrivacy, txtSettings,
          txtSharing);
    }
    // Resolves the numeric id to its resource name, for example R.id.txtSharing yields
    // com.example.naturepalestinesociety:id/txtSharing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException. A layout lacking any of these
    // ids therefore fails here at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

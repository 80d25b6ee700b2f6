/*
 * Wraps an inflated fragment_add layout, whose root is a CoordinatorLayout, and holds typed
 * references to sixteen of its descendants so callers skip repeated lookups. Both inflate
 * overloads end in bind. bind finds every required view by id and wraps the bottomSheet view in
 * its own nested binding. Only after that does it build the instance through the private
 * constructor. All references are final and set once, so a binding reflects the view tree as it
 * stood when bind ran. If any required view is absent, bind throws instead of returning a partial
 * binding.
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

/**
 * A view binding for the {@code fragment_add} layout.
 */
public final class FragmentAddBinding implements ViewBinding {

    /**
     * Root of the inflated tree. It is kept private and reached only through getRoot, which
     * narrows the ViewBinding return type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Not a raw view but a nested binding built from the child with id bottomSheet, so that view's
     * own children are reached through this object's fields.
     */
    @NonNull
    public final LayoutPersistentBottomSheetBinding bottomSheet;

    @NonNull
    public final EditText editObserve;

    @NonNull
    public final ImageView imgCancel;

    @NonNull
    public final ImageView imgPost;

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
     * Found under the id seekbar_progress, so the field name and the id are spelled differently.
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
     * Private so that instances come only from bind, which has already checked that every argument
     * was found and is non-null.
     */
    private FragmentAddBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LayoutPersistentBottomSheetBinding bottomSheet,
            @NonNull EditText editObserve, @NonNull ImageView imgCancel,
            @NonNull ImageView imgPost, @NonNull RoundedImageView imgUser,
            @NonNull ConstraintLayout layoutLocation, @NonNull ConstraintLayout layoutTop,
            @NonNull ImageView mediaCancel, @NonNull LinearLayout mediaLayout,
            @NonNull ImageButton play, @NonNull SeekBar seekbarProgress,
            @NonNull TextView txtLocation, @NonNull TextView txtPost, @NonNull TextView txtProject,
            @NonNull TextView txtSpecies, @NonNull TextView txtUsername) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.editObserve = editObserve;
        this.imgCancel = imgCancel;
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

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent and is
     * added nowhere.
     */
    @NonNull
    public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is the target of addView.
     */
    @NonNull
    public static FragmentAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root itself.
        // Passing parent still lets the inflater build layout params for the root from that
        // parent. Attaching, when asked for, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAddBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported below.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried,
        // and the code after the block turns that id into the error. Example: if imgPost is
        // missing, the lookups from bottomSheet through imgCancel succeed, id is R.id.imgPost at
        // the break, and the exception names that id.
        missingId: {
            id = R.id.bottomSheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything the nested bind throws escapes here
            // before editObserve and the later views are checked.
            LayoutPersistentBottomSheetBinding binding_bottomSheet = LayoutPersistentBottomSheetBinding.bind(bottomSheet);

            id = R.id.editObserve;
            EditText editObserve = ViewBindings.findChildViewById(rootView, id);
            if (editObserve == null) {
                break missingId;
            }

            id = R.id.imgCancel;
            ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
            if (imgCancel == null) {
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

            // The cast to CoordinatorLayout happens only after every lookup has succeeded. A root
            // of another type fails here with ClassCastException rather than with the missing-view
            // error.
            return new FragmentAddBinding((CoordinatorLayout) rootView, binding_bottomSheet,
                    editObserve, imgCancel, imgPost, imgUser, layoutLocation, layoutTop, mediaCancel,
                    mediaLayout, play, seekbarProgress, txtLocation, txtPost, txtProject,
                    txtSpecies, txtUsername);
        }
        // getResourceName returns the full name in package:type/entry form, so the message shows a
        // readable id instead of its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException even though nothing was dereferenced, so callers
        // that catch by type must expect that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

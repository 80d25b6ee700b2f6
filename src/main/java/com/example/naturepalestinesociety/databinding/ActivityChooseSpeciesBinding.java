/*
 * Binds the species chooser layout to typed fields for an EditText, an ImageView, a RecyclerView,
 * a StatefulLayout and two TextViews. inflate produces the root view and passes it to bind, which
 * resolves each ID in turn and constructs the binding only when all six are present, otherwise
 * throwing with the name of the missing one.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

public final class ActivityChooseSpeciesBinding implements ViewBinding {
    @NonNull
    public final EditText editSpecies;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recSpecies;

    /**
     * The inflated root, exposed only through getRoot; it is the same view bind receives, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatefulLayout stateful;

    @NonNull
    public final TextView txtOrSelect;

    @NonNull
    public final TextView txtSpecies;

    private ActivityChooseSpeciesBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editSpecies, @NonNull ImageView imgBack,
            @NonNull RecyclerView recSpecies, @NonNull StatefulLayout stateful,
            @NonNull TextView txtOrSelect, @NonNull TextView txtSpecies) {
        this.rootView = rootView;
        this.editSpecies = editSpecies;
        this.imgBack = imgBack;
        this.recSpecies = recSpecies;
        this.stateful = stateful;
        this.txtOrSelect = txtOrSelect;
        this.txtSpecies = txtSpecies;
    }

    @NonNull
    public static ActivityChooseSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseSpeciesBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by calling addView after inflation rather than by the
        // inflater, so parent must be non-null whenever it is true.
        View root = inflater.inflate(R.layout.activity_choose_species, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseSpeciesBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each failed lookup jumps past the return to the throw below, carrying the ID of the view
        // that was missing; lookups stop at the first failure.
        missingId: {
            id = R.id.editSpecies;
            EditText editSpecies = ViewBindings.findChildViewById(rootView, id);
            if (editSpecies == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.recSpecies;
            RecyclerView recSpecies = ViewBindings.findChildViewById(rootView, id);
            if (recSpecies == null) {
                break missingId;
            }

            id = R.id.stateful;
            StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
            if (stateful == null) {
                break missingId;
            }

            id = R.id.txtOrSelect;
            TextView txtOrSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtOrSelect == null) {
                break missingId;
            }

            id = R.id.txtSpecies;
            TextView txtSpecies = ViewBindings.findChildViewById(rootView, id);
            if (txtSpecies == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout,
            // even when all six children were found.
            return new ActivityChooseSpeciesBinding((ConstraintLayout) rootView, editSpecies,
                    imgBack, recSpecies, stateful, txtOrSelect, txtSpecies);
        }
        // Builds the error text from the resource name of the last ID tried, which is always the
        // missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

/*
 * Binds the chat screen layout to typed view fields: inflate loads the layout and hands its root
 * to bind, which looks up each required child by ID and either builds the binding or throws naming
 * the first view it could not find. Once constructed, every field holds a non-null view, and
 * getRoot returns the top-level ConstraintLayout for the caller to show or attach.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    public final EditText editMessage;

    @NonNull
    public final ImageView imgAttach;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgSend;

    @NonNull
    public final CircleImageView imgUser;

    @NonNull
    public final ConstraintLayout layoutMessage;

    /**
     * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final RecyclerView recMessages;

    /**
     * Root of the inflated hierarchy, kept private and reachable only through getRoot as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtTitle;

    private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editMessage,
            @NonNull ImageView imgAttach, @NonNull ImageView imgBack, @NonNull ImageView imgSend,
            @NonNull CircleImageView imgUser, @NonNull ConstraintLayout layoutMessage,
            @NonNull ConstraintLayout parent, @NonNull RecyclerView recMessages,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.editMessage = editMessage;
        this.imgAttach = imgAttach;
        this.imgBack = imgBack;
        this.imgSend = imgSend;
        this.imgUser = imgUser;
        this.layoutMessage = layoutMessage;
        this.parent = parent;
        this.recMessages = recMessages;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root params are not resolved against any container and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached and the root is added by hand afterward; when
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding that view's ID. Checks
        // run in a fixed order, so only the first missing view is reported: if both imgBack and
        // imgSend are absent, the message names imgBack.
        missingId: {
            id = R.id.editMessage;
            EditText editMessage = ViewBindings.findChildViewById(rootView, id);
            if (editMessage == null) {
                break missingId;
            }

            id = R.id.imgAttach;
            ImageView imgAttach = ViewBindings.findChildViewById(rootView, id);
            if (imgAttach == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgSend;
            ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
            if (imgSend == null) {
                break missingId;
            }

            id = R.id.imgUser;
            CircleImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.layoutMessage;
            ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutMessage == null) {
                break missingId;
            }

            // The root is cast rather than found, so a layout whose root is not a ConstraintLayout
            // fails here with a ClassCastException before the remaining lookups run.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.recMessages;
            RecyclerView recMessages = ViewBindings.findChildViewById(rootView, id);
            if (recMessages == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all eight ID lookups returned a view.
            return new ActivityChatBinding((ConstraintLayout) rootView, editMessage, imgAttach,
                    imgBack, imgSend, imgUser, layoutMessage, parent, recMessages, txtTitle);
        }
        // getResourceName turns the numeric ID into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

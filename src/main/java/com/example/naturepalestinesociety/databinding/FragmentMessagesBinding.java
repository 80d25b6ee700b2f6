/*
 * Wraps an inflated fragment_messages layout rooted at a ConstraintLayout. It exposes a chat list,
 * a new-chat image, a title, a stateful container and a SwipeRefreshLayout. bind resolves five ids
 * in order and throws, naming the first one that is absent. Otherwise the private constructor
 * stores every reference. Unlike the feed layouts, the refresh view here is a child found by id,
 * not the root.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the {@code fragment_messages} layout.
 */
public final class FragmentMessagesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView imgNewChat;

    @NonNull
    public final RecyclerView recChats;

    /**
     * A descendant of the root, found by id, so it is a different object from the result of
     * getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final StatefulLayout stateful;

    @NonNull
    public final TextView txtTitle;

    /**
     * Only bind calls this, after confirming that all five child views exist.
     */
    private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView imgNewChat, @NonNull RecyclerView recChats,
            @NonNull SwipeRefreshLayout refresh, @NonNull StatefulLayout stateful,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgNewChat = imgNewChat;
        this.recChats = recChats;
        this.refresh = refresh;
        this.stateful = stateful;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. The root is added to parent afterwards only when attachToParent is
        // true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported below.
        int id;
        // A failed lookup breaks out with id set to that view's id. Example: if refresh is
        // missing, imgNewChat and recChats resolve, id is R.id.refresh, and the exception names
        // refresh.
        missingId: {
            id = R.id.imgNewChat;
            RoundedImageView imgNewChat = ViewBindings.findChildViewById(rootView, id);
            if (imgNewChat == null) {
                break missingId;
            }

            id = R.id.recChats;
            RecyclerView recChats = ViewBindings.findChildViewById(rootView, id);
            if (recChats == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.stateful;
            StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
            if (stateful == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup succeeds. A root of
            // another type throws ClassCastException here instead of the missing-view error.
            return new FragmentMessagesBinding((ConstraintLayout) rootView, imgNewChat, recChats,
                    refresh, stateful, txtTitle);
        }
        // Gives the failing id's package:type/entry name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

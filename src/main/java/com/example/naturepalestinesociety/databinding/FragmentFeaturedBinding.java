/*
 * Wraps an inflated fragment_featured layout rooted at a SwipeRefreshLayout. It holds typed
 * references to the post and story lists, the stateful container, two LinearLayouts and the root.
 * Control runs from either inflate overload into bind, which resolves each id in a fixed order.
 * bind stops at the first absent view with an exception and otherwise hands every reference to the
 * private constructor. The refresh field is the root view itself, not a child.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;
import com.gturedi.views.StatefulLayout;

/**
 * A view binding for the {@code fragment_featured} layout.
 */
public final class FragmentFeaturedBinding implements ViewBinding {

    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final RecyclerView recPosts;

    @NonNull
    public final RecyclerView recStories;

    /**
     * Same object as rootView and as the result of getRoot.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final StatefulLayout stateful;

    @NonNull
    public final LinearLayout story;

    /**
     * Reached only from bind, so every stored reference has been found and is non-null.
     */
    private FragmentFeaturedBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull LinearLayout parent, @NonNull RecyclerView recPosts,
            @NonNull RecyclerView recStories, @NonNull SwipeRefreshLayout refresh,
            @NonNull StatefulLayout stateful, @NonNull LinearLayout story) {
        this.rootView = rootView;
        this.parent = parent;
        this.recPosts = recPosts;
        this.recStories = recStories;
        this.refresh = refresh;
        this.stateful = stateful;
        this.story = story;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. It is added to parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_featured, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeaturedBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported below.
        int id;
        // Lookup order is parent, recPosts, recStories, refresh by cast, stateful, then story, and
        // the first failure in that order is the one reported. Example: if stateful and story are
        // both missing, id holds R.id.stateful at the break, so only stateful is named.
        missingId: {
            id = R.id.parent;
            LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.recPosts;
            RecyclerView recPosts = ViewBindings.findChildViewById(rootView, id);
            if (recPosts == null) {
                break missingId;
            }

            id = R.id.recStories;
            RecyclerView recStories = ViewBindings.findChildViewById(rootView, id);
            if (recStories == null) {
                break missingId;
            }

            // Bound by casting rather than lookup because this view is the root, which
            // findChildViewById does not search. A root of another type throws ClassCastException
            // here, before stateful and story are checked.
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

            id = R.id.stateful;
            StatefulLayout stateful = ViewBindings.findChildViewById(rootView, id);
            if (stateful == null) {
                break missingId;
            }

            id = R.id.story;
            LinearLayout story = ViewBindings.findChildViewById(rootView, id);
            if (story == null) {
                break missingId;
            }

            return new FragmentFeaturedBinding((SwipeRefreshLayout) rootView, parent, recPosts,
                    recStories, refresh, stateful, story);
        }
        // Converts the failing id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated fragment_home layout rooted at a ConstraintLayout. It exposes three image
 * views, a TabLayout, a ViewPager2, a top bar, the root and a nested progress-bar binding. Both
 * inflate overloads lead to bind, which looks up each id in turn and wraps the layoutProgress view
 * in its own binding. bind throws on the first absent view, and only when all views are found does
 * the private constructor store them. The parent field is the root itself, so parent and getRoot
 * return the same ConstraintLayout.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.naturepalestinesociety.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding for the {@code fragment_home} layout.
 */
public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgNotifications;

    @NonNull
    public final ImageView imgSearch;

    /**
     * A nested binding over the child with id layoutProgress, so that view's inner views are
     * reached through this object.
     */
    @NonNull
    public final CustomBottomProgressbarBinding layoutProgress;

    /**
     * Same object as rootView. bind sets it by casting the root rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private so that construction goes through bind, which guarantees all arguments are present.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo,
            @NonNull ImageView imgNotifications, @NonNull ImageView imgSearch,
            @NonNull CustomBottomProgressbarBinding layoutProgress,
            @NonNull ConstraintLayout parent, @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout topLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imgNotifications = imgNotifications;
        this.imgSearch = imgSearch;
        this.layoutProgress = layoutProgress;
        this.parent = parent;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params. The root is added to
        // parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported below.
        int id;
        // Each null result breaks out with id holding the id just tried. Example: if imgSearch is
        // missing, imgLogo and imgNotifications resolve, id is R.id.imgSearch at the break, and
        // the exception names imgSearch.
        missingId: {
            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgNotifications;
            ImageView imgNotifications = ViewBindings.findChildViewById(rootView, id);
            if (imgNotifications == null) {
                break missingId;
            }

            id = R.id.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Typed as a plain View because it is only handed to the nested bind, which takes a
            // View.
            View layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Anything the nested bind throws escapes here before tabLayout, topLayout and
            // viewPager are checked.
            CustomBottomProgressbarBinding binding_layoutProgress = CustomBottomProgressbarBinding.bind(layoutProgress);

            // There is no lookup for this view, because it is the root and findChildViewById
            // searches only beneath it. A root of another type fails here with ClassCastException,
            // ahead of the remaining lookups.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentHomeBinding((ConstraintLayout) rootView, imgLogo, imgNotifications,
                    imgSearch, binding_layoutProgress, parent, tabLayout, topLayout, viewPager);
        }
        // Maps the failing id to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

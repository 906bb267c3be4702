/*
 * Binds the views of the activity_home layout into typed, final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through an inflate overload, which
 * ends in bind, or pass an already inflated root straight to bind. bind looks up each required
 * view by id, stops at the first absent one and throws an exception naming it. Otherwise it builds
 * one immutable instance whose getRoot returns the top LinearLayout, with the toolbar wrapped in
 * its own nested binding.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.privetix.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is set
 * from a successful lookup and never reassigned.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomBarVie;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * This field is not looked up by id: bind sets it to the root view itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final LinearLayout drawer12;

    @NonNull
    public final ExtendedFloatingActionButton fabButton;

    @NonNull
    public final FrameLayout homeActivityFragContainer;

    @NonNull
    public final LinearLayout nestedScrollChild;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Nested binding for the included toolbar layout, built from the view found under
     * R.id.newtoolbar rather than kept as a plain view reference.
     */
    @NonNull
    public final CustomToolbarHomeBinding newtoolbar;

    private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBarVie,
            @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout drawer12,
            @NonNull ExtendedFloatingActionButton fabButton, @NonNull FrameLayout homeActivityFragContainer,
            @NonNull LinearLayout nestedScrollChild, @NonNull NestedScrollView nestedScrollView,
            @NonNull CustomToolbarHomeBinding newtoolbar) {
        this.rootView = rootView;
        this.bottomBarVie = bottomBarVie;
        this.bottomNavigation = bottomNavigation;
        this.drawer12 = drawer12;
        this.fabButton = fabButton;
        this.homeActivityFragContainer = homeActivityFragContainer;
        this.nestedScrollChild = nestedScrollChild;
        this.nestedScrollView = nestedScrollView;
        this.newtoolbar = newtoolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot as false makes inflate return the inflated root rather than the
        // parent, while a non-null parent still supplies its layout params; attachment is done
        // explicitly below.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // A break from this labeled block skips the return and falls through to the exception,
        // with id holding the view not found; lookups run in a fixed order, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.bottomBarVie;
            LinearLayout bottomBarVie = rootView.findViewById(R.id.bottomBarVie);
            if (bottomBarVie == null) {
                break missingId;
            }

            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottomNavigation);
            if (bottomNavigation == null) {
                break missingId;
            }

            // The root is cast without a lookup, so a root that is not a LinearLayout fails here
            // with ClassCastException rather than through the missing-view path.
            LinearLayout drawer = (LinearLayout) rootView;

            id = R.id.fabButton;
            ExtendedFloatingActionButton fabButton = rootView.findViewById(R.id.fabButton);
            if (fabButton == null) {
                break missingId;
            }

            id = R.id.home_activity_frag_container;
            FrameLayout homeActivityFragContainer = rootView.findViewById(R.id.home_activity_frag_container);
            if (homeActivityFragContainer == null) {
                break missingId;
            }

            id = R.id.nestedScrollChild;
            LinearLayout nestedScrollChild = rootView.findViewById(R.id.nestedScrollChild);
            if (nestedScrollChild == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nested_scroll_view);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.newtoolbar;
            View newtoolbar = rootView.findViewById(R.id.newtoolbar);
            if (newtoolbar == null) {
                break missingId;
            }
            // The found view is handed to the toolbar's own binding, which resolves that layout's
            // children.
            CustomToolbarHomeBinding binding_newtoolbar = CustomToolbarHomeBinding.bind(newtoolbar);

            return new ActivityHomeBinding((LinearLayout) rootView, bottomBarVie, bottomNavigation, drawer,
                    fabButton, homeActivityFragContainer, nestedScrollChild, nestedScrollView, binding_newtoolbar);
        }
        // getResourceName turns the numeric id into its package:type/name form; for example, a
        // missing fab gives a name ending in id/fabButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

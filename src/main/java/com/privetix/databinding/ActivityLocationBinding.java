/*
 * Binds the three text views of the activity_location layout into final fields under a
 * LinearLayout root. The inflate overloads inflate that layout and pass the result to bind. bind
 * finds each view by id in order and either returns a new instance or throws a
 * NullPointerException naming the first view not found.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView enableLocationButton;

    @NonNull
    public final AppCompatTextView noThanksTextView;

    @NonNull
    public final AppCompatTextView recommendationTextView;

    private ActivityLocationBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView enableLocationButton, @NonNull AppCompatTextView noThanksTextView,
            @NonNull AppCompatTextView recommendationTextView) {
        this.rootView = rootView;
        this.enableLocationButton = enableLocationButton;
        this.noThanksTextView = noThanksTextView;
        this.recommendationTextView = recommendationTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        // A true attachToParent requires a non-null parent; addView is called after inflation so
        // that the binding's root is the inflated view itself, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and reaches the exception with id still set
        // to the failed lookup; for example, if noThanksTextView is absent, enableLocationButton
        // has already been found and id holds R.id.noThanksTextView.
        missingId: {
            id = R.id.enableLocationButton;
            AppCompatTextView enableLocationButton = rootView.findViewById(R.id.enableLocationButton);
            if (enableLocationButton == null) {
                break missingId;
            }

            id = R.id.noThanksTextView;
            AppCompatTextView noThanksTextView = rootView.findViewById(R.id.noThanksTextView);
            if (noThanksTextView == null) {
                break missingId;
            }

            id = R.id.recommendationTextView;
            AppCompatTextView recommendationTextView = rootView.findViewById(R.id.recommendationTextView);
            if (recommendationTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ActivityLocationBinding((LinearLayout) rootView, enableLocationButton, noThanksTextView,
                    recommendationTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

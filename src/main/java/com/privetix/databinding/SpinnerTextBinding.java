/*
 * Binds the spinner_text layout, whose root is itself a TextView, so the binding exposes only that
 * root and has no child fields. bind performs no ID lookups.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets the root's layout parameters type. It must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    // With no child lookups to report, the only check here is for a null root, and its message is
    // simply the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new SpinnerTextBinding((TextView) rootView);
  }
}

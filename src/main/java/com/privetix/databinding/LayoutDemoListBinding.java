/*
 * Wraps the layout_demo_list layout, whose binding holds only its LinearLayout root because no
 * child view is bound.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class LayoutDemoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDemoListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; addView runs
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_demo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoListBinding bind(@NonNull View rootView) {
    // The only check here, as nothing is looked up; a root that is not a LinearLayout then fails
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDemoListBinding((LinearLayout) rootView);
  }
}

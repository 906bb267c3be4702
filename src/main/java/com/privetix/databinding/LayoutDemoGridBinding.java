/*
 * Binds the layout_demo_grid layout, which exposes no child views, so the binding only carries its
 * LinearLayout root.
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

public final class LayoutDemoGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDemoGridBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_demo_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoGridBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on a null root, this explicit check is the only guard; the
    // cast below then requires a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutDemoGridBinding((LinearLayout) rootView);
  }
}

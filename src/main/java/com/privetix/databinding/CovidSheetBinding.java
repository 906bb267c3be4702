/*
 * Binds the covid_sheet resource: a CoordinatorLayout root holding the LinearLayout bottom and the
 * ImageView crossView. The inflate overloads create the tree and delegate to bind. bind requires
 * both children and throws a NullPointerException naming the first one absent. getRoot returns the
 * CoordinatorLayout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CovidSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView crossView;

  private CovidSheetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView crossView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.crossView = crossView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CovidSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovidSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned root is this layout's
    // CoordinatorLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.covid_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CovidSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.crossView;
      ImageView crossView = rootView.findViewById(id);
      if (crossView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens last, so a tree with both ids but a different root
      // type fails with ClassCastException.
      return new CovidSheetBinding((CoordinatorLayout) rootView, bottom, crossView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

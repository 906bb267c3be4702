/*
 * Binds one layout_theaters_row, a LinearLayout root whose only looked-up child is the titleT text
 * view. The same root object is exposed twice, through getRoot and as llClick, so anything set on
 * llClick applies to the whole row.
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

public final class LayoutTheatersRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClick;

  @NonNull
  public final AppCompatTextView titleT;

  /**
   * Private; only bind builds it, after confirming that titleT exists.
   */
  private LayoutTheatersRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClick,
      @NonNull AppCompatTextView titleT) {
    this.rootView = rootView;
    this.llClick = llClick;
    this.titleT = titleT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTheatersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTheatersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the row itself; attaching, if requested, is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_theaters_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTheatersRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // No lookup is done because llClick is the root cast to LinearLayout, so it can never be
      // reported missing, and the cast fails first for any other root type.
      LinearLayout llClick = (LinearLayout) rootView;

      id = R.id.titleT;
      AppCompatTextView titleT = rootView.findViewById(id);
      if (titleT == null) {
        break missingId;
      }

      return new LayoutTheatersRowBinding((LinearLayout) rootView, llClick, titleT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

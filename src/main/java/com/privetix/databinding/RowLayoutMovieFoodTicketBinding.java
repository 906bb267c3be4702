/*
 * Wraps an inflated row_layout_movie_food_ticket tree, exposing the root LinearLayout and a single
 * child, llChild. The inflate overloads create the tree and delegate to bind. bind requires
 * llChild to exist and the root to be a LinearLayout before it builds the binding.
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

public final class RowLayoutMovieFoodTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChild;

  private RowLayoutMovieFoodTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChild) {
    this.rootView = rootView;
    this.llChild = llChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutMovieFoodTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutMovieFoodTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.row_layout_movie_food_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutMovieFoodTicketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If llChild is absent, the break jumps past the return to the throw, with id still set to
    // llChild.
    missingId: {
      id = R.id.llChild;
      LinearLayout llChild = rootView.findViewById(R.id.llChild);
      if (llChild == null) {
        break missingId;
      }

      // The root is cast, so a different root type raises ClassCastException rather than the
      // missing-view error.
      return new RowLayoutMovieFoodTicketBinding((LinearLayout) rootView, llChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

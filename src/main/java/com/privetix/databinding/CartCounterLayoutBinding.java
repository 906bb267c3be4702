/*
 * Binds the cart_counter_layout resource to typed fields: a LinearLayout root and the
 * AppCompatTextView children minus, plus and tv_counter. Both inflate methods end in bind, which
 * resolves every child once, so callers read the public final fields instead of searching the tree
 * again. getRoot returns the root to display or attach.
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

public final class CartCounterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView minus;

  @NonNull
  public final AppCompatTextView plus;

  @NonNull
  public final AppCompatTextView tvCounter;

  private CartCounterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView minus, @NonNull AppCompatTextView plus,
      @NonNull AppCompatTextView tvCounter) {
    this.rootView = rootView;
    this.minus = minus;
    this.plus = plus;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root; parent only
    // supplies layout params. Because attaching is done by hand below, parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cart_counter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCounterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.minus;
      AppCompatTextView minus = rootView.findViewById(id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatTextView plus = rootView.findViewById(id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      AppCompatTextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      return new CartCounterLayoutBinding((LinearLayout) rootView, minus, plus, tvCounter);
    }
    // Reached only through a break, with id set to the first absent child in lookup order; if plus
    // and tv_counter are both missing, the message names plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

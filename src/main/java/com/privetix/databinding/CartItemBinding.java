/*
 * Binds the cart_item resource: a RelativeLayout root, the LinearLayout CllCounter, and the
 * AppCompatTextView children cart_item_price and tv_cFoodName. The inflate overloads create the
 * tree and hand it to bind. bind finds each child by id and builds the instance only when all
 * three exist. getRoot returns the RelativeLayout for attaching.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named CllCounter, while the id it is read from in bind is R.id.cllCounter.
   */
  @NonNull
  public final LinearLayout CllCounter;

  @NonNull
  public final AppCompatTextView cartItemPrice;

  @NonNull
  public final AppCompatTextView tvCFoodName;

  private CartItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout CllCounter,
      @NonNull AppCompatTextView cartItemPrice, @NonNull AppCompatTextView tvCFoodName) {
    this.rootView = rootView;
    this.CllCounter = CllCounter;
    this.cartItemPrice = cartItemPrice;
    this.tvCFoodName = tvCFoodName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is deferred so the returned view is
    // the layout root. A null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cllCounter;
      LinearLayout CllCounter = rootView.findViewById(id);
      if (CllCounter == null) {
        break missingId;
      }

      id = R.id.cart_item_price;
      AppCompatTextView cartItemPrice = rootView.findViewById(id);
      if (cartItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_cFoodName;
      AppCompatTextView tvCFoodName = rootView.findViewById(id);
      if (tvCFoodName == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CartItemBinding((RelativeLayout) rootView, CllCounter, cartItemPrice, tvCFoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

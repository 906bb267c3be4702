/*
 * Binds the food_counter_layout resource to typed fields: a LinearLayout root and the
 * AppCompatTextView children minus, plus and tv_counter. It looks up the same three ids as the
 * cart counter binding but inflates its own layout resource. The inflate overloads end in bind,
 * which resolves every child once for later reads through the fields.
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

public final class FoodCounterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView minus;

  @NonNull
  public final AppCompatTextView plus;

  @NonNull
  public final AppCompatTextView tvCounter;

  private FoodCounterLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FoodCounterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and the caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodCounterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.food_counter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodCounterLayoutBinding bind(@NonNull View rootView) {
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

      return new FoodCounterLayoutBinding((LinearLayout) rootView, minus, plus, tvCounter);
    }
    // Reached only by a break, with id naming the first missing child in the order minus, then
    // plus, then tv_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the food_item resource: a CardView root and eight children. These are the
 * AppCompatTextViews addBtn, other_data, tv_FoodName, tv_newPrice and tv_oldPrice, the TextView
 * discountField, the ImageView foodImg and the LinearLayout llCounter. The inflate overloads
 * create the tree and call bind, which checks the ids in that order and builds the instance only
 * when every one resolves. Callers then fill names, prices and the image through the public final
 * fields; none of that happens here.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class FoodItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * addBtn is typed as an AppCompatTextView, not a button class, and the lookup in bind casts to
   * that type.
   */
  @NonNull
  public final AppCompatTextView addBtn;

  @NonNull
  public final TextView discountField;

  @NonNull
  public final ImageView foodImg;

  /**
   * Typed only as LinearLayout; the views inside it are not bound by this class.
   */
  @NonNull
  public final LinearLayout llCounter;

  @NonNull
  public final AppCompatTextView otherData;

  @NonNull
  public final AppCompatTextView tvFoodName;

  @NonNull
  public final AppCompatTextView tvNewPrice;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  private FoodItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView addBtn,
      @NonNull TextView discountField, @NonNull ImageView foodImg,
      @NonNull LinearLayout llCounter, @NonNull AppCompatTextView otherData,
      @NonNull AppCompatTextView tvFoodName, @NonNull AppCompatTextView tvNewPrice,
      @NonNull AppCompatTextView tvOldPrice) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.discountField = discountField;
    this.foodImg = foodImg;
    this.llCounter = llCounter;
    this.otherData = otherData;
    this.tvFoodName = tvFoodName;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the CardView root is returned; parent only supplies layout params and
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.food_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.addBtn;
      AppCompatTextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.discountField;
      TextView discountField = rootView.findViewById(id);
      if (discountField == null) {
        break missingId;
      }

      id = R.id.foodImg;
      ImageView foodImg = rootView.findViewById(id);
      if (foodImg == null) {
        break missingId;
      }

      id = R.id.llCounter;
      LinearLayout llCounter = rootView.findViewById(id);
      if (llCounter == null) {
        break missingId;
      }

      id = R.id.other_data;
      AppCompatTextView otherData = rootView.findViewById(id);
      if (otherData == null) {
        break missingId;
      }

      id = R.id.tv_FoodName;
      AppCompatTextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_newPrice;
      AppCompatTextView tvNewPrice = rootView.findViewById(id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tv_oldPrice;
      AppCompatTextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight lookups succeed, so a wrong root type throws
      // ClassCastException instead of the missing-view error.
      return new FoodItemBinding((CardView) rootView, addBtn, discountField, foodImg, llCounter,
          otherData, tvFoodName, tvNewPrice, tvOldPrice);
    }
    // id holds the first child not found; a tree missing both tv_newPrice and tv_oldPrice reports
    // tv_newPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

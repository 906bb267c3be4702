/*
 * Wraps the views of the activity_food layout in one object with a typed, non-null field for each
 * of 13 required views, the last being the nested CustomToolbar1Binding for the view with ID
 * toolbar. inflate builds the tree and hands it to bind. bind finds each view under the root in a
 * fixed order and then either passes them all to the private constructor or throws, naming the
 * first missing ID. The object only stores references and keeps no other state.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;
import com.privetix.utils.MaxHeightRecyclerView;

public final class ActivityFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionView;

  /**
   * Typed as MaxHeightRecyclerView, so the view with ID cart_list must be of that class or a
   * subclass; a plain RecyclerView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MaxHeightRecyclerView cartList;

  @NonNull
  public final RelativeLayout errorLayoutf;

  @NonNull
  public final RecyclerView foodList;

  @NonNull
  public final AppCompatTextView fpriceText;

  @NonNull
  public final LinearLayout llFoodcat;

  @NonNull
  public final AppCompatImageView openCart;

  @NonNull
  public final RelativeLayout parrent;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final AppCompatTextView proceedBtn;

  @NonNull
  public final RelativeLayout proceedViewFood;

  @NonNull
  public final HorizontalScrollView rlf;

  /**
   * This is a nested binding, not a View: bind passes the view with ID toolbar to
   * CustomToolbar1Binding.bind and stores the result.
   */
  @NonNull
  public final CustomToolbar1Binding toolbar;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private ActivityFoodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionView, @NonNull MaxHeightRecyclerView cartList,
      @NonNull RelativeLayout errorLayoutf, @NonNull RecyclerView foodList,
      @NonNull AppCompatTextView fpriceText, @NonNull LinearLayout llFoodcat,
      @NonNull AppCompatImageView openCart, @NonNull RelativeLayout parrent,
      @NonNull LinearLayout priceView, @NonNull AppCompatTextView proceedBtn,
      @NonNull RelativeLayout proceedViewFood, @NonNull HorizontalScrollView rlf,
      @NonNull CustomToolbar1Binding toolbar) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.cartList = cartList;
    this.errorLayoutf = errorLayoutf;
    this.foodList = foodList;
    this.fpriceText = fpriceText;
    this.llFoodcat = llFoodcat;
    this.openCart = openCart;
    this.parrent = parrent;
    this.priceView = priceView;
    this.proceedBtn = proceedBtn;
    this.proceedViewFood = proceedViewFood;
    this.rlf = rlf;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root's own layout parameters are then not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is given to the inflater only for layout parameters; attaching is done
    // afterwards by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup jumps past the return straight to the throw, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.actionView;
      RelativeLayout actionView = rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.cart_list;
      MaxHeightRecyclerView cartList = rootView.findViewById(id);
      if (cartList == null) {
        break missingId;
      }

      id = R.id.errorLayoutf;
      RelativeLayout errorLayoutf = rootView.findViewById(id);
      if (errorLayoutf == null) {
        break missingId;
      }

      id = R.id.food_list;
      RecyclerView foodList = rootView.findViewById(id);
      if (foodList == null) {
        break missingId;
      }

      id = R.id.fpriceText;
      AppCompatTextView fpriceText = rootView.findViewById(id);
      if (fpriceText == null) {
        break missingId;
      }

      id = R.id.ll_foodcat;
      LinearLayout llFoodcat = rootView.findViewById(id);
      if (llFoodcat == null) {
        break missingId;
      }

      id = R.id.openCart;
      AppCompatImageView openCart = rootView.findViewById(id);
      if (openCart == null) {
        break missingId;
      }

      id = R.id.parrent;
      RelativeLayout parrent = rootView.findViewById(id);
      if (parrent == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      AppCompatTextView proceedBtn = rootView.findViewById(id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.proceedViewFood;
      RelativeLayout proceedViewFood = rootView.findViewById(id);
      if (proceedViewFood == null) {
        break missingId;
      }

      id = R.id.rlf;
      HorizontalScrollView rlf = rootView.findViewById(id);
      if (rlf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is checked last, so a layout missing both it and, say, parrent reports parrent,
      // since that lookup comes first.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // If CustomToolbar1Binding.bind throws for the header's own views, that exception propagates
      // from this method.
      CustomToolbar1Binding binding_toolbar = CustomToolbar1Binding.bind(toolbar);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityFoodBinding((RelativeLayout) rootView, actionView, cartList, errorLayoutf,
          foodList, fpriceText, llFoodcat, openCart, parrent, priceView, proceedBtn,
          proceedViewFood, rlf, binding_toolbar);
    }
    // getResourceName gives the full package:type/entry name for the failing ID, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

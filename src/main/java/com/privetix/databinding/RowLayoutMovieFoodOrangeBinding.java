/*
 * Holds one inflated row_layout_movie_food_orange tree: the root LinearLayout and six child views,
 * with no tvMoneyCut field. Both inflate overloads create the tree and hand it to bind, which
 * finds every child by ID before calling the private constructor. A binding therefore never exists
 * with a missing view; the first absent ID ends in an exception.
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

public final class RowLayoutMovieFoodOrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvName;

  private RowLayoutMovieFoodOrangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChild, @NonNull RelativeLayout rlCount,
      @NonNull RelativeLayout rlMain, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.llChild = llChild;
    this.rlCount = rlCount;
    this.rlMain = rlMain;
    this.tvCount = tvCount;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutMovieFoodOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's layout attributes
    // are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutMovieFoodOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent. The
    // parent argument still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.row_layout_movie_food_orange, parent, false);
    // Callers that pass true must also pass a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutMovieFoodOrangeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is overwritten before each search, so when a lookup returns null the break carries that
    // ID to the throw below. Lookups after the missing one are skipped.
    missingId: {
      id = R.id.llChild;
      LinearLayout llChild = rootView.findViewById(R.id.llChild);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = rootView.findViewById(R.id.rlCount);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = rootView.findViewById(R.id.rlMain);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = rootView.findViewById(R.id.tvMoney);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; findViewById only checked
      // the children.
      return new RowLayoutMovieFoodOrangeBinding((LinearLayout) rootView, llChild, rlCount, rlMain,
          tvCount, tvMoney, tvName);
    }
    // The message uses the resource's full package:type/name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds one inflated row_layout_movie_food tree: the root LinearLayout and seven child views, kept
 * as final fields so callers avoid repeated lookups. Both inflate overloads build the tree and
 * pass it to bind. bind resolves every child by ID and is the only caller of the private
 * constructor, so a binding either holds all seven views or is never created. bind can also be
 * used on a tree inflated elsewhere.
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

public final class RowLayoutMovieFoodBinding implements ViewBinding {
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
  public final AppCompatTextView tvMoneyCut;

  @NonNull
  public final AppCompatTextView tvName;

  private RowLayoutMovieFoodBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChild,
      @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlMain,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvMoneyCut, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.llChild = llChild;
    this.rlCount = rlCount;
    this.rlMain = rlMain;
    this.tvCount = tvCount;
    this.tvMoney = tvMoney;
    this.tvMoneyCut = tvMoneyCut;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutMovieFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutMovieFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for that container type.
    // Attaching is done by hand because inflating with attach set to true would return the parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.row_layout_movie_food, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutMovieFoodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup. A break therefore leaves id naming the first view not
    // found. For example, if llChild and rlCount exist but rlMain does not, the exception names
    // rlMain and the later lookups never run.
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

      id = R.id.tvMoneyCut;
      AppCompatTextView tvMoneyCut = rootView.findViewById(R.id.tvMoneyCut);
      if (tvMoneyCut == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even when every
      // child was found.
      return new RowLayoutMovieFoodBinding((LinearLayout) rootView, llChild, rlCount, rlMain,
          tvCount, tvMoney, tvMoneyCut, tvName);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

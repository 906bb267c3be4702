/*
 * Binds a view tree built from the row_layout_child layout, exposing name, price and
 * tvPriceTextcut text views under a RelativeLayout root. inflate builds the tree, attaches it only
 * when asked, and passes it to bind. bind resolves the three children in order and throws at the
 * first missing one with its resource name.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class RowLayoutChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvNameText;

  @NonNull
  public final AppCompatTextView tvPriceText;

  @NonNull
  public final AppCompatTextView tvPriceTextcut;

  private RowLayoutChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvNameText, @NonNull AppCompatTextView tvPriceText,
      @NonNull AppCompatTextView tvPriceTextcut) {
    this.rootView = rootView;
    this.tvNameText = tvNameText;
    this.tvPriceText = tvPriceText;
    this.tvPriceTextcut = tvPriceTextcut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent supplies layout params, and the addView branch
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_layout_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tvNameText, tvPriceText, tvPriceTextcut. If only tvPriceTextcut is missing,
    // the first two pass, the third breaks, and id equals R.id.tvPriceTextcut at the throw.
    missingId: {
      id = R.id.tvNameText;
      AppCompatTextView tvNameText = rootView.findViewById(id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      AppCompatTextView tvPriceText = rootView.findViewById(id);
      if (tvPriceText == null) {
        break missingId;
      }

      id = R.id.tvPriceTextcut;
      AppCompatTextView tvPriceTextcut = rootView.findViewById(id);
      if (tvPriceTextcut == null) {
        break missingId;
      }

      // All three children are non-null here. The root must be a RelativeLayout for the cast to
      // pass.
      return new RowLayoutChildBinding((RelativeLayout) rootView, tvNameText, tvPriceText,
          tvPriceTextcut);
    }
    // Uses the ID left from the failing step, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

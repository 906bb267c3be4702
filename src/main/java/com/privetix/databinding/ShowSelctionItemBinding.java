/*
 * Binds the show_selction_item layout, holding a root LinearLayout, three text views, a
 * FlexboxLayout from the Google flexbox library and a nested LinearLayout named movieView. Both
 * inflate overloads create the tree and hand it to bind. bind checks each child by ID in a fixed
 * order and builds the binding only if all five are present.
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

import com.google.android.flexbox.FlexboxLayout;
import com.privetix.R;

public final class ShowSelctionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cinemaAddress;

  @NonNull
  public final AppCompatTextView cinemaName;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final AppCompatTextView format;

  @NonNull
  public final LinearLayout movieView;

  private ShowSelctionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cinemaAddress, @NonNull AppCompatTextView cinemaName,
      @NonNull FlexboxLayout flexLayout, @NonNull AppCompatTextView format,
      @NonNull LinearLayout movieView) {
    this.rootView = rootView;
    this.cinemaAddress = cinemaAddress;
    this.cinemaName = cinemaName;
    this.flexLayout = flexLayout;
    this.format = format;
    this.movieView = movieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSelctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container-specific layout parameters are created for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSelctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned, not the parent. The parent only
    // influences the root's layout parameters.
    View root = inflater.inflate(R.layout.show_selction_item, parent, false);
    // This dereferences parent, so attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSelctionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to that view, and the remaining lookups are skipped.
    // For example, if flex_layout is absent, format and movieView are never searched.
    missingId: {
      id = R.id.cinemaAddress;
      AppCompatTextView cinemaAddress = rootView.findViewById(R.id.cinemaAddress);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinemaName;
      AppCompatTextView cinemaName = rootView.findViewById(R.id.cinemaName);
      if (cinemaName == null) {
        break missingId;
      }

      // The field flexLayout is read from the ID flex_layout.
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = rootView.findViewById(R.id.flex_layout);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.format;
      AppCompatTextView format = rootView.findViewById(R.id.format);
      if (format == null) {
        break missingId;
      }

      id = R.id.movieView;
      LinearLayout movieView = rootView.findViewById(R.id.movieView);
      if (movieView == null) {
        break missingId;
      }

      // Only a LinearLayout root can be bound; any other root type throws ClassCastException here.
      return new ShowSelctionItemBinding((LinearLayout) rootView, cinemaAddress, cinemaName,
          flexLayout, format, movieView);
    }
    // The unresolved ID is reported by its package:type/name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

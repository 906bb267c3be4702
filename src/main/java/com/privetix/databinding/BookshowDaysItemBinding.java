/*
 * Wraps the bookshow_days_item layout, a LinearLayout root holding two text views. inflate builds
 * the tree, and bind either fills the two final fields or throws an exception naming the first
 * missing id.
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

public final class BookshowDaysItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvShowDate;

  @NonNull
  public final AppCompatTextView tvShowDay;

  private BookshowDaysItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvShowDate, @NonNull AppCompatTextView tvShowDay) {
    this.rootView = rootView;
    this.tvShowDate = tvShowDate;
    this.tvShowDay = tvShowDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshowDaysItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshowDaysItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout params here. Attaching happens on the next lines,
    // which need parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bookshow_days_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tvShowDate before tvShowDay, so if both are missing only tvShowDate's id is reported. A
   * root that is not a LinearLayout fails with a ClassCastException at the constructor call.
   */
  @NonNull
  public static BookshowDaysItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvShowDate;
      AppCompatTextView tvShowDate = rootView.findViewById(id);
      if (tvShowDate == null) {
        break missingId;
      }

      id = R.id.tvShowDay;
      AppCompatTextView tvShowDay = rootView.findViewById(id);
      if (tvShowDay == null) {
        break missingId;
      }

      return new BookshowDaysItemBinding((LinearLayout) rootView, tvShowDate, tvShowDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the views of the upcoming_booking_item layout. Either inflate overload
 * inflates R.layout.upcoming_booking_item and passes the root to bind. bind looks up the six
 * required children, casts the root to RelativeLayout and builds the binding through the private
 * constructor. A binding therefore exists only when all six views were found.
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

import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;

public final class UpcomingBookingItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is a RelativeLayout because bind casts the inflated root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addFood;

  @NonNull
  public final AppCompatTextView bookingTime;

  @NonNull
  public final AppCompatTextView cinemaName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectableRoundedImageView movieImage;

  @NonNull
  public final AppCompatTextView movieTitle;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private UpcomingBookingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addFood, @NonNull AppCompatTextView bookingTime,
      @NonNull AppCompatTextView cinemaName, @NonNull LinearLayout container,
      @NonNull SelectableRoundedImageView movieImage, @NonNull AppCompatTextView movieTitle) {
    this.rootView = rootView;
    this.addFood = addFood;
    this.bookingTime = bookingTime;
    this.cinemaName = cinemaName;
    this.container = container;
    this.movieImage = movieImage;
    this.movieTitle = movieTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree comes back detached, and the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static UpcomingBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the item's own view and not parent. Attaching,
    // if requested, is done separately below.
    View root = inflater.inflate(R.layout.upcoming_booking_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingBookingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in an
    // exception naming its ID.
    int id;
    // Each break leaves this block early and reaches the exception code, with id set to the lookup
    // that returned null.
    missingId: {
      id = R.id.addFood;
      AppCompatTextView addFood = rootView.findViewById(id);
      if (addFood == null) {
        break missingId;
      }

      id = R.id.bookingTime;
      AppCompatTextView bookingTime = rootView.findViewById(id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.cinemaName;
      AppCompatTextView cinemaName = rootView.findViewById(id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.movieImage;
      SelectableRoundedImageView movieImage = rootView.findViewById(id);
      if (movieImage == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      AppCompatTextView movieTitle = rootView.findViewById(id);
      if (movieTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UpcomingBookingItemBinding((RelativeLayout) rootView, addFood, bookingTime,
          cinemaName, container, movieImage, movieTitle);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // com.privetix:id/movieImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

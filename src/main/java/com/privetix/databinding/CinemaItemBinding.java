/*
 * Binds the cinema_item resource: a LinearLayout root, the AppCompatTextView children
 * cinema_address, cinema_name and get_direction, and the AppCompatImageView loc_icon. Callers get
 * an instance from either inflate overload, or from bind on an existing tree. bind finds the four
 * children in that order and throws on the first absent one, so a returned instance has every
 * field set.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CinemaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cinemaAddress;

  @NonNull
  public final AppCompatTextView cinemaName;

  @NonNull
  public final AppCompatTextView getDirection;

  @NonNull
  public final AppCompatImageView locIcon;

  private CinemaItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cinemaAddress, @NonNull AppCompatTextView cinemaName,
      @NonNull AppCompatTextView getDirection, @NonNull AppCompatImageView locIcon) {
    this.rootView = rootView;
    this.cinemaAddress = cinemaAddress;
    this.cinemaName = cinemaName;
    this.getDirection = getDirection;
    this.locIcon = locIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cinema_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.cinema_address;
      AppCompatTextView cinemaAddress = rootView.findViewById(id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinema_name;
      AppCompatTextView cinemaName = rootView.findViewById(id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.get_direction;
      AppCompatTextView getDirection = rootView.findViewById(id);
      if (getDirection == null) {
        break missingId;
      }

      // loc_icon is looked up as an AppCompatImageView, unlike the three text children. If the id
      // names a view of an unrelated type, the assignment from the generic findViewById fails with
      // a ClassCastException.
      id = R.id.loc_icon;
      AppCompatImageView locIcon = rootView.findViewById(id);
      if (locIcon == null) {
        break missingId;
      }

      return new CinemaItemBinding((LinearLayout) rootView, cinemaAddress, cinemaName, getDirection,
          locIcon);
    }
    // Only reached via a break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

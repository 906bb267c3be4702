/*
 * Binds the select_city_item layout, holding a root LinearLayout and six children: two text views,
 * an ImageView, an ImageButton, a RelativeLayout and a nested LinearLayout. inflate builds the
 * tree and delegates to bind. bind resolves each child by ID in a fixed order and only then calls
 * the private constructor, so a binding never holds a missing view. The first ID not found is
 * reported in a NullPointerException instead.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class SelectCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cityNameTextView;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final AppCompatTextView headerNameTextView;

  @NonNull
  public final RelativeLayout rlSelectCity;

  @NonNull
  public final LinearLayout subCity;

  @NonNull
  public final ImageButton tickButton;

  private SelectCityItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cityNameTextView, @NonNull ImageView dropDown,
      @NonNull AppCompatTextView headerNameTextView, @NonNull RelativeLayout rlSelectCity,
      @NonNull LinearLayout subCity, @NonNull ImageButton tickButton) {
    this.rootView = rootView;
    this.cityNameTextView = cityNameTextView;
    this.dropDown = dropDown;
    this.headerNameTextView = headerNameTextView;
    this.rlSelectCity = rlSelectCity;
    this.subCity = subCity;
    this.tickButton = tickButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes are not resolved into container-specific
    // parameters and the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the item's root rather than the parent. The parent
    // argument still determines the root's layout parameters type.
    View root = inflater.inflate(R.layout.select_city_item, parent, false);
    // A null parent combined with attachToParent set to true would fail at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCityItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id tracks the lookup in progress. If, for example, rl_select_city is missing, the break
    // exits with id set to R.id.rl_select_city, and sub_city and tickButton are never searched.
    missingId: {
      id = R.id.cityNameTextView;
      AppCompatTextView cityNameTextView = rootView.findViewById(R.id.cityNameTextView);
      if (cityNameTextView == null) {
        break missingId;
      }

      // Several fields use camelCase while their IDs use underscores: dropDown reads drop_down,
      // rlSelectCity reads rl_select_city, and subCity reads sub_city.
      id = R.id.drop_down;
      ImageView dropDown = rootView.findViewById(R.id.drop_down);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.headerNameTextView;
      AppCompatTextView headerNameTextView = rootView.findViewById(R.id.headerNameTextView);
      if (headerNameTextView == null) {
        break missingId;
      }

      id = R.id.rl_select_city;
      RelativeLayout rlSelectCity = rootView.findViewById(R.id.rl_select_city);
      if (rlSelectCity == null) {
        break missingId;
      }

      id = R.id.sub_city;
      LinearLayout subCity = rootView.findViewById(R.id.sub_city);
      if (subCity == null) {
        break missingId;
      }

      id = R.id.tickButton;
      ImageButton tickButton = rootView.findViewById(R.id.tickButton);
      if (tickButton == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout; any other root fails with ClassCastException
      // after every child has been found.
      return new SelectCityItemBinding((LinearLayout) rootView, cityNameTextView, dropDown,
          headerNameTextView, rlSelectCity, subCity, tickButton);
    }
    // getResourceName gives the package:type/name form of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

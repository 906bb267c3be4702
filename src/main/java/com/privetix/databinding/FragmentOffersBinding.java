/*
 * Wraps the fragment_offers layout, whose root is a LinearLayout, and exposes its empty-state text
 * and its offers list. Both inflate overloads end in bind, which resolves the two child ids in
 * turn and stops at the first one that is absent.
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

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.privetix.R;

public final class FragmentOffersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noDataFoundO;

  @NonNull
  public final ShimmerRecyclerView offersList;

  private FragmentOffersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noDataFoundO, @NonNull ShimmerRecyclerView offersList) {
    this.rootView = rootView;
    this.noDataFoundO = noDataFoundO;
    this.offersList = offersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only contributes layout parameters; attaching
    // is a separate step.
    View root = inflater.inflate(R.layout.fragment_offers, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    missingId: {
      // no_data_found_o is checked first, so if both ids are absent the error names it rather than
      // offers_list.
      id = R.id.no_data_found_o;
      AppCompatTextView noDataFoundO = rootView.findViewById(id);
      if (noDataFoundO == null) {
        break missingId;
      }

      id = R.id.offers_list;
      // The view with this id must be a ShimmerRecyclerView; another view class throws
      // ClassCastException rather than breaking out.
      ShimmerRecyclerView offersList = rootView.findViewById(id);
      if (offersList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOffersBinding((LinearLayout) rootView, noDataFoundO, offersList);
    }
    // id holds the id of the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

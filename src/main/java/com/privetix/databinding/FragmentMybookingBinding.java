/*
 * Wraps the fragment_mybooking layout, whose root is a LinearLayout, and exposes its two tab
 * texts, its ticket list and its empty-state text. Both inflate overloads end in bind, which
 * resolves the four child ids in turn and builds the binding only when all four are present. The
 * first id that is absent stops the lookups and is named in the error.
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

public final class FragmentMybookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noDataFound;

  @NonNull
  public final AppCompatTextView pastTab;

  @NonNull
  public final ShimmerRecyclerView ticketList;

  @NonNull
  public final AppCompatTextView upcomingTab;

  /**
   * The parameters come in the same order as the arguments at the construction in bind. Three of
   * them are AppCompatTextView, so an argument swap would compile and still bind the wrong views.
   */
  private FragmentMybookingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noDataFound, @NonNull AppCompatTextView pastTab,
      @NonNull ShimmerRecyclerView ticketList, @NonNull AppCompatTextView upcomingTab) {
    this.rootView = rootView;
    this.noDataFound = noDataFound;
    this.pastTab = pastTab;
    this.ticketList = ticketList;
    this.upcomingTab = upcomingTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMybookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMybookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout parameters; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.fragment_mybooking, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMybookingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    // The order here decides which id is reported: with both past_tab and upcoming_tab missing,
    // the error names past_tab.
    missingId: {
      id = R.id.no_data_found;
      AppCompatTextView noDataFound = rootView.findViewById(id);
      if (noDataFound == null) {
        break missingId;
      }

      id = R.id.past_tab;
      AppCompatTextView pastTab = rootView.findViewById(id);
      if (pastTab == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      // The view with this id is cast to ShimmerRecyclerView on assignment; a different view class
      // throws ClassCastException instead of the missing-view error.
      ShimmerRecyclerView ticketList = rootView.findViewById(id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.upcoming_tab;
      AppCompatTextView upcomingTab = rootView.findViewById(id);
      if (upcomingTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMybookingBinding((LinearLayout) rootView, noDataFound, pastTab, ticketList,
          upcomingTab);
    }
    // id holds the value assigned just before the failed lookup, so the message names that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

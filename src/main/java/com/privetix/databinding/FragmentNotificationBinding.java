/*
 * Wraps the fragment_notification layout, whose root is a LinearLayout, and exposes its
 * empty-state text and its notification list. Both inflate overloads end in bind, which checks the
 * two child ids in turn and stops at the first one that is absent.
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

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noDataFoundC;

  @NonNull
  public final ShimmerRecyclerView notificationList;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noDataFoundC, @NonNull ShimmerRecyclerView notificationList) {
    this.rootView = rootView;
    this.noDataFoundC = noDataFoundC;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    missingId: {
      // This id is also used by FragmentCommingBinding, but findViewById only searches rootView
      // and its descendants, so each binding finds the view in its own layout.
      id = R.id.no_data_found_c;
      AppCompatTextView noDataFoundC = rootView.findViewById(id);
      if (noDataFoundC == null) {
        break missingId;
      }

      id = R.id.notification_list;
      // The view with this id must be a ShimmerRecyclerView; any other class throws
      // ClassCastException on assignment.
      ShimmerRecyclerView notificationList = rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNotificationBinding((LinearLayout) rootView, noDataFoundC,
          notificationList);
    }
    // For example, if no_data_found_c exists but notification_list does not, id holds
    // R.id.notification_list and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

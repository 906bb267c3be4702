/*
 * Holds typed references to the views of the activity_cinema_showtime layout, so callers do not
 * have to look each one up. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up fourteen child views by resource id, and only when every lookup succeeds does it call
 * the private constructor, which stores them in final fields. A missing view instead ends in a
 * NullPointerException naming its id. getRoot then returns the LinearLayout root those views were
 * found under.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityCinemaShowtimeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, exposed only through getRoot; bind casts it to LinearLayout,
   * so a root of any other type fails with a ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cinemaCovid;

  @NonNull
  public final RecyclerView cinemaShowsList;

  @NonNull
  public final AppCompatTextView directinBtn;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llLocationView;

  @NonNull
  public final LinearLayout llScrollParent;

  @NonNull
  public final RelativeLayout parrent;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final HorizontalScrollView rl;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvlocation;

  private ActivityCinemaShowtimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cinemaCovid, @NonNull RecyclerView cinemaShowsList,
      @NonNull AppCompatTextView directinBtn, @NonNull ImageView ivLocation,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llLocationView, @NonNull LinearLayout llScrollParent,
      @NonNull RelativeLayout parrent, @NonNull TextView readMore,
      @NonNull HorizontalScrollView rl, @NonNull RelativeLayout rlLayout,
      @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvlocation) {
    this.rootView = rootView;
    this.cinemaCovid = cinemaCovid;
    this.cinemaShowsList = cinemaShowsList;
    this.directinBtn = directinBtn;
    this.ivLocation = ivLocation;
    this.llEmail = llEmail;
    this.llLocation = llLocation;
    this.llLocationView = llLocationView;
    this.llScrollParent = llScrollParent;
    this.parrent = parrent;
    this.readMore = readMore;
    this.rl = rl;
    this.rlLayout = rlLayout;
    this.tvDistance = tvDistance;
    this.tvlocation = tvlocation;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; it is the same object bind searched.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCinemaShowtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params from a container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCinemaShowtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater size the root for parent
    // while still returning the layout's own root instead of parent; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_cinema_showtime, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCinemaShowtimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cinemaCovid;
      // findViewById checks rootView and its descendants. Checks run in field order, so if both
      // cinemaCovid and tvlocation were absent, the error would name cinemaCovid.
      LinearLayout cinemaCovid = rootView.findViewById(id);
      if (cinemaCovid == null) {
        break missingId;
      }

      id = R.id.cinemaShowsList;
      RecyclerView cinemaShowsList = rootView.findViewById(id);
      if (cinemaShowsList == null) {
        break missingId;
      }

      id = R.id.directinBtn;
      AppCompatTextView directinBtn = rootView.findViewById(id);
      if (directinBtn == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llLocation_view;
      LinearLayout llLocationView = rootView.findViewById(id);
      if (llLocationView == null) {
        break missingId;
      }

      id = R.id.ll_scroll_parent;
      LinearLayout llScrollParent = rootView.findViewById(id);
      if (llScrollParent == null) {
        break missingId;
      }

      id = R.id.parrent;
      RelativeLayout parrent = rootView.findViewById(id);
      if (parrent == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rl;
      HorizontalScrollView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvlocation;
      AppCompatTextView tvlocation = rootView.findViewById(id);
      if (tvlocation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityCinemaShowtimeBinding((LinearLayout) rootView, cinemaCovid,
          cinemaShowsList, directinBtn, ivLocation, llEmail, llLocation, llLocationView,
          llScrollParent, parrent, readMore, rl, rlLayout, tvDistance, tvlocation);
    }
    // id still holds the failed lookup, so the message names that resource, for example
    // "com.privetix:id/tvlocation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

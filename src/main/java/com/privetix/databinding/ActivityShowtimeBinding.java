/*
 * Keeps typed references to the showtime screen's views. Unlike the RelativeLayout-rooted
 * bindings, its root is a LinearLayout. inflate builds the tree from R.layout.activity_showtime,
 * and bind then checks six child ids in order. bind throws with the resource name of the first id
 * it cannot find; otherwise it stores every view in a final field through the private constructor.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityShowtimeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScrollParent;

  @NonNull
  public final LinearLayout movieCovid;

  @NonNull
  public final RelativeLayout parrent;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final HorizontalScrollView rl;

  @NonNull
  public final RecyclerView showsList;

  /**
   * The constructor takes three LinearLayouts. A wrong argument order would compile and put views
   * in the wrong fields.
   */
  private ActivityShowtimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScrollParent, @NonNull LinearLayout movieCovid,
      @NonNull RelativeLayout parrent, @NonNull TextView readMore,
      @NonNull HorizontalScrollView rl, @NonNull RecyclerView showsList) {
    this.rootView = rootView;
    this.llScrollParent = llScrollParent;
    this.movieCovid = movieCovid;
    this.parrent = parrent;
    this.readMore = readMore;
    this.rl = rl;
    this.showsList = showsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only provides layout params. addView
    // happens next, and only when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_showtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowtimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches. Breaking out leaves the first missing id for the
    // exception below. For example, a missing readMore ends the checks with id equal to
    // R.id.readMore.
    missingId: {
      id = R.id.llScrollParent;
      LinearLayout llScrollParent = rootView.findViewById(id);
      if (llScrollParent == null) {
        break missingId;
      }

      id = R.id.movieCovid;
      LinearLayout movieCovid = rootView.findViewById(id);
      if (movieCovid == null) {
        break missingId;
      }

      id = R.id.parrent;
      RelativeLayout parrent = rootView.findViewById(id);
      if (parrent == null) {
        break missingId;
      }

      id = R.id.readMore;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.rl;
      HorizontalScrollView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.showsList;
      RecyclerView showsList = rootView.findViewById(id);
      if (showsList == null) {
        break missingId;
      }

      // This runs only after all six lookups succeed. A root of any type other than LinearLayout
      // throws ClassCastException here.
      return new ActivityShowtimeBinding((LinearLayout) rootView, llScrollParent, movieCovid,
          parrent, readMore, rl, showsList);
    }
    // The id that failed is turned into its full resource name and added to the end of the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

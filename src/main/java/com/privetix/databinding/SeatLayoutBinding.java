/*
 * Binds the seat_layout tree: a root LinearLayout holding a ScrollView, a HorizontalScrollView and
 * two LinearLayouts. These presumably host row names and seats that other code fills in. Both
 * inflate overloads produce the tree and pass it to bind. bind finds the four views by ID in a
 * fixed order and constructs the binding only if all exist; otherwise it throws with the first
 * missing ID.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class SeatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView llHorizontalScroll;

  @NonNull
  public final LinearLayout llRowName;

  @NonNull
  public final LinearLayout llSeatlayout;

  @NonNull
  public final ScrollView outerScroll;

  private SeatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView llHorizontalScroll, @NonNull LinearLayout llRowName,
      @NonNull LinearLayout llSeatlayout, @NonNull ScrollView outerScroll) {
    this.rootView = rootView;
    this.llHorizontalScroll = llHorizontalScroll;
    this.llRowName = llRowName;
    this.llSeatlayout = llSeatlayout;
    this.outerScroll = outerScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-specific layout parameters are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this call returns the layout's own root. The parent, when
    // given, only supplies the layout parameters type.
    View root = inflater.inflate(R.layout.seat_layout, parent, false);
    // When attachToParent is true, a null parent would fail at addView, so callers must provide
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every step stores its ID before searching. On a null result the break leaves that ID for the
    // exception; for example, a missing llSeatlayout is reported even though the first two lookups
    // succeeded.
    missingId: {
      id = R.id.llHorizontalScroll;
      HorizontalScrollView llHorizontalScroll = rootView.findViewById(R.id.llHorizontalScroll);
      if (llHorizontalScroll == null) {
        break missingId;
      }

      // The field is named llRowName, but the ID is llRow_name. Searches for one name will not
      // find the other.
      id = R.id.llRow_name;
      LinearLayout llRowName = rootView.findViewById(R.id.llRow_name);
      if (llRowName == null) {
        break missingId;
      }

      id = R.id.llSeatlayout;
      LinearLayout llSeatlayout = rootView.findViewById(R.id.llSeatlayout);
      if (llSeatlayout == null) {
        break missingId;
      }

      id = R.id.outerScroll;
      ScrollView outerScroll = rootView.findViewById(R.id.outerScroll);
      if (outerScroll == null) {
        break missingId;
      }

      // Casting rootView means a root that is not a LinearLayout throws ClassCastException here.
      return new SeatLayoutBinding((LinearLayout) rootView, llHorizontalScroll, llRowName,
          llSeatlayout, outerScroll);
    }
    // The exception text carries the full package:type/name of the absent view, not its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

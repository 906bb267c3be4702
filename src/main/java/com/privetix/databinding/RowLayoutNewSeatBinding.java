/*
 * Binds the row_layout_new_seat layout, holding its root LinearLayout and three text views:
 * tvComma, tvIcon and tvSeat. inflate creates the tree and passes it to bind, optionally adding
 * the root to a given parent. bind looks up the three views in order and builds the binding only
 * when all are present; otherwise it throws an exception naming the first ID it could not find.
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

public final class RowLayoutNewSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvComma;

  @NonNull
  public final AppCompatTextView tvIcon;

  @NonNull
  public final AppCompatTextView tvSeat;

  private RowLayoutNewSeatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvComma, @NonNull AppCompatTextView tvIcon,
      @NonNull AppCompatTextView tvSeat) {
    this.rootView = rootView;
    this.tvComma = tvComma;
    this.tvIcon = tvIcon;
    this.tvSeat = tvSeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutNewSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not turned into parameters for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutNewSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row's own root. The parent
    // still decides which layout parameters type the root receives.
    View root = inflater.inflate(R.layout.row_layout_new_seat, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutNewSeatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order is tvComma, tvIcon, tvSeat. If, say, tvIcon is missing, id holds R.id.tvIcon at
    // the break and tvSeat is never searched.
    missingId: {
      id = R.id.tvComma;
      AppCompatTextView tvComma = rootView.findViewById(R.id.tvComma);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tvIcon;
      AppCompatTextView tvIcon = rootView.findViewById(R.id.tvIcon);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvSeat;
      AppCompatTextView tvSeat = rootView.findViewById(R.id.tvSeat);
      if (tvSeat == null) {
        break missingId;
      }

      return new RowLayoutNewSeatBinding((LinearLayout) rootView, tvComma, tvIcon, tvSeat);
    }
    // The numeric ID is converted to its package:type/name string so the exception shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

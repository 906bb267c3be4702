/*
 * Binds a view tree built from the row_item layout, which has a RelativeLayout root and a single
 * tvShowDay text view. inflate builds the tree, attaches it only when asked, and calls bind. bind
 * finds that one child or throws a NullPointerException naming its resource ID.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class RowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvShowDay;

  private RowItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView tvShowDay) {
    this.rootView = rootView;
    this.tvShowDay = tvShowDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens in the addView branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a failure here always reports tvShowDay.
    missingId: {
      id = R.id.tvShowDay;
      AppCompatTextView tvShowDay = rootView.findViewById(id);
      if (tvShowDay == null) {
        break missingId;
      }

      // The text view was found, and the cast requires the root to be a RelativeLayout.
      return new RowItemBinding((RelativeLayout) rootView, tvShowDay);
    }
    // Resolves the ID to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a view tree built from the notification_item layout, holding its name and price text views
 * next to the LinearLayout root. inflate builds the tree, attaches it only on request, and hands
 * it to bind. bind looks up the two children by ID and throws with the missing ID's resource name
 * if either is absent.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNameText;

  @NonNull
  public final AppCompatTextView tvPriceText;

  private NotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNameText, @NonNull AppCompatTextView tvPriceText) {
    this.rootView = rootView;
    this.tvNameText = tvNameText;
    this.tvPriceText = tvPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater stays false, and the addView below does the attaching, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // tvNameText is checked before tvPriceText. If both are missing, the error names only
    // tvNameText, because the block exits at the first null.
    missingId: {
      id = R.id.tvNameText;
      AppCompatTextView tvNameText = rootView.findViewById(id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.tvPriceText;
      AppCompatTextView tvPriceText = rootView.findViewById(id);
      if (tvPriceText == null) {
        break missingId;
      }

      // Both children are confirmed non-null here. The cast requires the root to be a
      // LinearLayout.
      return new NotificationItemBinding((LinearLayout) rootView, tvNameText, tvPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

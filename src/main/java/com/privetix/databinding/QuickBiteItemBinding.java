/*
 * Wraps a view tree built from the quick_bite_item layout. It exposes only its LinearLayout root,
 * since bind looks up no child views. inflate builds the tree, attaches it only on request, and
 * passes the root to bind, which checks for null and casts.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class QuickBiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private QuickBiteItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickBiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickBiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView branch does that and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quick_bite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickBiteItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes, and it rejects a null root
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the single requirement on the layout: its root must be a LinearLayout, or
    // ClassCastException is thrown.
    return new QuickBiteItemBinding((LinearLayout) rootView);
  }
}

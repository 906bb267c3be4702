/*
 * Binds the shows layout: a root LinearLayout and one text view, showTime. The inflate overloads
 * create the tree and pass it to bind. bind builds the binding only when that view is found and
 * the root is a LinearLayout.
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

public final class ShowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView showTime;

  private ShowsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView showTime) {
    this.rootView = rootView;
    this.showTime = showTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so this returns the item root itself. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The field showTime reads the ID show_time. If it is absent, id already names it when the
      // break reaches the throw.
      id = R.id.show_time;
      AppCompatTextView showTime = rootView.findViewById(R.id.show_time);
      if (showTime == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ShowsBinding((LinearLayout) rootView, showTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the header_city layout, a RelativeLayout root with one header text view. Both inflate
 * overloads end in bind, which requires that one child and fails with an error naming its id when
 * it is absent.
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

public final class HeaderCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView headerNameTextView;

  private HeaderCityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView headerNameTextView) {
    this.rootView = rootView;
    this.headerNameTextView = headerNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only provides layout parameters; attaching is
    // done explicitly next.
    View root = inflater.inflate(R.layout.header_city, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCityBinding bind(@NonNull View rootView) {
    int id = R.id.header_name_text_view;
    // The view with this id must be an AppCompatTextView; any other class throws
    // ClassCastException on assignment.
    AppCompatTextView headerNameTextView = rootView.findViewById(id);
    if (headerNameTextView == null) {
      // Only one child is required, so a failure always reports header_name_text_view by its full
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException after the child
    // was found.
    return new HeaderCityBinding((RelativeLayout) rootView, headerNameTextView);
  }
}

/*
 * Binds the custom_toolbar_1 resource: a RelativeLayout root with the ImageView btnBack, the
 * ImageButtons filter, search_btn and shadow, and the AppCompatTextView titleText. Either inflate
 * overload builds the tree and passes it to bind, which checks the five ids in that order and
 * constructs the instance only if all exist. The ids btnBack, shadow and titleText are also used
 * by the home toolbar binding, but each class looks them up in its own layout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CustomToolbar1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack is typed as an ImageView here, not an ImageButton like the other three controls.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton filter;

  @NonNull
  public final ImageButton searchBtn;

  @NonNull
  public final ImageButton shadow;

  @NonNull
  public final AppCompatTextView titleText;

  private CustomToolbar1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton filter, @NonNull ImageButton searchBtn, @NonNull ImageButton shadow,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.filter = filter;
    this.searchBtn = searchBtn;
    this.shadow = shadow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while keeping it
    // detached until the addView below; with a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.custom_toolbar_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbar1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageButton filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageButton searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageButton shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomToolbar1Binding((RelativeLayout) rootView, btnBack, filter, searchBtn,
          shadow, titleText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; a layout
    // lacking search_btn reports search_btn even if shadow is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

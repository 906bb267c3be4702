/*
 * Binds the custom_toolbar_home resource: a RelativeLayout root and seven children. These are the
 * ImageViews btnBack, btnBack1 and notiFication, the TextView counter, the ImageButton shadow, and
 * the AppCompatTextViews subTitleText and titleText. The inflate methods create the tree and call
 * bind, which resolves the children in that order and fails on the first absent one, so every
 * field of a returned instance is non-null. Only ids are checked; text and images are left for
 * callers to set through the fields.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CustomToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBack1;

  @NonNull
  public final TextView counter;

  @NonNull
  public final ImageView notiFication;

  @NonNull
  public final ImageButton shadow;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private CustomToolbarHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBack1, @NonNull TextView counter, @NonNull ImageView notiFication,
      @NonNull ImageButton shadow, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBack1 = btnBack1;
    this.counter = counter;
    this.notiFication = notiFication;
    this.shadow = shadow;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; addView then attaches it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      ImageView btnBack1 = rootView.findViewById(id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.notiFication;
      ImageView notiFication = rootView.findViewById(id);
      if (notiFication == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageButton shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      AppCompatTextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new CustomToolbarHomeBinding((RelativeLayout) rootView, btnBack, btnBack1, counter,
          notiFication, shadow, subTitleText, titleText);
    }
    // Uses the id left by the failed lookup; if btnBack1 and counter are both absent, btnBack1 is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the multi_language_layout, rooted at a LinearLayout, and exposes two text views and three
 * ImageViews as final fields. bind looks up the five in a fixed order, stops at the first absent
 * one and throws a NullPointerException with its resource name; only a complete set reaches the
 * private constructor.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class MultiLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView commaTxvw;

  /**
   * A plain android.widget.ImageView rather than an AppCompat type, so any ImageView or subclass
   * under R.id.image_ad satisfies the lookup.
   */
  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final ImageView imageCc;

  @NonNull
  public final ImageView imageRst;

  @NonNull
  public final AppCompatTextView langTextVw;

  private MultiLanguageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView commaTxvw, @NonNull ImageView imageAd, @NonNull ImageView imageCc,
      @NonNull ImageView imageRst, @NonNull AppCompatTextView langTextVw) {
    this.rootView = rootView;
    this.commaTxvw = commaTxvw;
    this.imageAd = imageAd;
    this.imageCc = imageCc;
    this.imageRst = imageRst;
    this.langTextVw = langTextVw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's root; asking to attach with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.multi_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLanguageLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order; if comma_txvw is missing, nothing else is checked and the
      // error names comma_txvw, even if later ids are missing too.
      id = R.id.comma_txvw;
      AppCompatTextView commaTxvw = rootView.findViewById(id);
      if (commaTxvw == null) {
        break missingId;
      }

      id = R.id.image_ad;
      ImageView imageAd = rootView.findViewById(id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.image_cc;
      ImageView imageCc = rootView.findViewById(id);
      if (imageCc == null) {
        break missingId;
      }

      id = R.id.image_rst;
      ImageView imageRst = rootView.findViewById(id);
      if (imageRst == null) {
        break missingId;
      }

      id = R.id.lang_textVw;
      AppCompatTextView langTextVw = rootView.findViewById(id);
      if (langTextVw == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new MultiLanguageLayoutBinding((LinearLayout) rootView, commaTxvw, imageAd, imageCc,
          imageRst, langTextVw);
    }
    // For example, a missing image_cc gives "Missing required view with ID:
    // com.privetix:id/image_cc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the genre_layout_preference layout, a LinearLayout root holding one text view. The root is
 * exposed twice, through getRoot and through llmain, and bind looks up only tvText.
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

public final class GenreLayoutPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llmain;

  @NonNull
  public final AppCompatTextView tvText;

  private GenreLayoutPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llmain, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.llmain = llmain;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreLayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenreLayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters; attaching
    // happens below.
    View root = inflater.inflate(R.layout.genre_layout_preference, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenreLayoutPreferenceBinding bind(@NonNull View rootView) {
    // No lookup happens here: llmain is the root itself, so it can never be missing. The cast
    // throws ClassCastException if the root is not a LinearLayout.
    LinearLayout llmain = (LinearLayout) rootView;

    int id = R.id.tvText;
    AppCompatTextView tvText = rootView.findViewById(id);
    // With a single required child, the error is thrown inline and always names tvText's full
    // resource name.
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed both as the root and as llmain, so both fields refer to one view.
    return new GenreLayoutPreferenceBinding((LinearLayout) rootView, llmain, tvText);
  }
}

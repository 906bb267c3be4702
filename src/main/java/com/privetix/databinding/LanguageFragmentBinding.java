/*
 * Gives typed access to the views of the language_fragment layout, which is rooted at a ScrollView
 * and contains two FlexboxLayouts, two LinearLayouts and a title text view. Inflation always goes
 * through bind, which resolves all five by id in a fixed order. A binding is created only if every
 * view is found, so each public field is non-null for as long as the binding exists.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.privetix.R;

public final class LanguageFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutselected;

  @NonNull
  public final FlexboxLayout flexboxLayoutunselected;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llUnFav;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LanguageFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FlexboxLayout flexboxLayoutselected, @NonNull FlexboxLayout flexboxLayoutunselected,
      @NonNull LinearLayout llFav, @NonNull LinearLayout llUnFav,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flexboxLayoutselected = flexboxLayoutselected;
    this.flexboxLayoutunselected = flexboxLayoutunselected;
    this.llFav = llFav;
    this.llUnFav = llUnFav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root is created detached and its XML layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout root
    // rather than the parent; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById matches the root or any descendant; the first id not found stays in id, so a
      // layout lacking both ll_fav and tvTitle reports ll_fav.
      id = R.id.flexboxLayoutselected;
      FlexboxLayout flexboxLayoutselected = rootView.findViewById(id);
      if (flexboxLayoutselected == null) {
        break missingId;
      }

      id = R.id.flexboxLayoutunselected;
      FlexboxLayout flexboxLayoutunselected = rootView.findViewById(id);
      if (flexboxLayoutunselected == null) {
        break missingId;
      }

      id = R.id.ll_fav;
      LinearLayout llFav = rootView.findViewById(id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.ll_un_fav;
      LinearLayout llUnFav = rootView.findViewById(id);
      if (llUnFav == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the inflated or supplied root is of
      // another type.
      return new LanguageFragmentBinding((ScrollView) rootView, flexboxLayoutselected,
          flexboxLayoutunselected, llFav, llUnFav, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

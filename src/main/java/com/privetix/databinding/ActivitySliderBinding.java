/*
 * Keeps typed references to the slider screen's three views: a next button, a TabLayout and a
 * ViewPager2. inflate builds the tree from R.layout.activity_slider and then calls bind. bind
 * checks each id in order and throws with the name of the first one that is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privetix.R;

public final class ActivitySliderBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView nextBtn;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySliderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView nextBtn, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView follows only on request. Passing true
    // for attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress. A break carries the first missing id to the
    // exception below, so a missing tabs is reported by its resource name.
    missingId: {
      id = R.id.nextBtn;
      AppCompatTextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views were found. Each has a distinct type, so the arguments
      // cannot be swapped without a compile error.
      return new ActivitySliderBinding((RelativeLayout) rootView, nextBtn, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

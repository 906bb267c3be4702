/*
 * Binds the activity_my_preferences layout: an included header, a TabLayout, a ViewPager and two
 * LinearLayout containers. inflate passes its root to bind, which looks up each ID in turn and
 * throws, naming the first one that is missing. The header view is wrapped by
 * CustomToolbar1Binding.bind as soon as it is found, so this binding exposes that nested binding
 * rather than the raw header view.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privetix.R;

public final class ActivityMyPreferencesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view; bind builds it from the view found under R.id.includeHeader.
   */
  @NonNull
  public final CustomToolbar1Binding includeHeader;

  @NonNull
  public final LinearLayout mainLlPreference;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager viewpager1;

  private ActivityMyPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomToolbar1Binding includeHeader, @NonNull LinearLayout mainLlPreference,
      @NonNull TabLayout slidingTabs, @NonNull LinearLayout tabLl, @NonNull ViewPager viewpager1) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.mainLlPreference = mainLlPreference;
    this.slidingTabs = slidingTabs;
    this.tabLl = tabLl;
    this.viewpager1 = viewpager1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the layout's own root; addView then attaches it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPreferencesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      // Called right after the header lookup succeeds and before the remaining lookups, so any
      // exception thrown by the nested bind leaves this method before the other IDs are checked.
      CustomToolbar1Binding binding_includeHeader = CustomToolbar1Binding.bind(includeHeader);

      id = R.id.main_ll_preference;
      LinearLayout mainLlPreference = rootView.findViewById(id);
      if (mainLlPreference == null) {
        break missingId;
      }

      id = R.id.slidingTabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tab_ll;
      LinearLayout tabLl = rootView.findViewById(id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.viewpager1;
      ViewPager viewpager1 = rootView.findViewById(id);
      if (viewpager1 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup and the nested bind, so a root
      // of another class still fails with ClassCastException at this point.
      return new ActivityMyPreferencesBinding((RelativeLayout) rootView, binding_includeHeader,
          mainLlPreference, slidingTabs, tabLl, viewpager1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

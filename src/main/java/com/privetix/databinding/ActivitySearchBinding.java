/*
 * Keeps typed references to the search screen's views so callers can use them without looking each
 * one up. An instance comes from bind, either called directly on a tree that is already inflated
 * or through inflate, which first builds the tree from R.layout.activity_search. bind checks four
 * child ids in order and throws a NullPointerException that names the first id it cannot find.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the given root to RelativeLayout, so a tree with any
   * other root type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final AppCompatEditText titleTextSearch;

  @NonNull
  public final RelativeLayout toolBar;

  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView searchList, @NonNull AppCompatEditText titleTextSearch,
      @NonNull RelativeLayout toolBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.searchList = searchList;
    this.titleTextSearch = titleTextSearch;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is asked for. The parent
    // then only supplies layout params, and addView is called separately below. If attachToParent
    // is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id just before it runs, so a break leaves id naming the view that was
    // missing. For example, a missing searchList stops the checks there, and the message ends in
    // the resource name of R.id.searchList.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.titleTextSearch;
      AppCompatEditText titleTextSearch = rootView.findViewById(id);
      if (titleTextSearch == null) {
        break missingId;
      }

      id = R.id.toolBar;
      RelativeLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivitySearchBinding((RelativeLayout) rootView, btnBack, searchList,
          titleTextSearch, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_content layout, whose RelativeLayout root holds an included toolbar and a
 * WebView, to typed fields. Both inflate methods end in bind. bind finds the toolbar view and
 * wraps it with CustomToolbar1Binding.bind, then finds the WebView, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomToolbar1Binding toolBar;

  @NonNull
  public final WebView webView;

  private ActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomToolbar1Binding toolBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned even when parent is given;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolBar;
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is wrapped before webView is checked, so a missing webView still throws after
      // this binding was made.
      CustomToolbar1Binding binding_toolBar = CustomToolbar1Binding.bind(toolBar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityContentBinding((RelativeLayout) rootView, binding_toolBar, webView);
    }
    // For a missing webView, the message is "Missing required view with ID: " followed by a name
    // such as "com.privetix:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

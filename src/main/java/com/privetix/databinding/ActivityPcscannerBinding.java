/*
 * Binds the activity_pcscanner layout, a RelativeLayout root holding a FrameLayout content area
 * and an included header; bind looks up both and requires each of them to exist.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

/**
 * A view binding for the file {@code res/layout/activity_pcscanner.xml}
 */
@SuppressWarnings("all")
public final class ActivityPcscannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds a CustomToolbar1Binding built from the included header view, not the view itself.
   */
  @NonNull
  public final CustomToolbar1Binding includeHeader;

  private ActivityPcscannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull CustomToolbar1Binding includeHeader) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.includeHeader = includeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcscannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcscannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. The root is added to parent only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pcscanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcscannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null result breaks out of this block with id
    // still set to that lookup's id.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = rootView.findViewById(id);
      if (includeHeader == null) {
        break missingId;
      }
      CustomToolbar1Binding binding_includeHeader = CustomToolbar1Binding.bind(includeHeader);

      return new ActivityPcscannerBinding((RelativeLayout) rootView, contentFrame,
          binding_includeHeader);
    }
    // Example: if content_frame is missing, the block exits at the first check, includeHeader is
    // never looked up, and the message carries the resource name of content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

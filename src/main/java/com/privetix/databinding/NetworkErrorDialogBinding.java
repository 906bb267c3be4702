/*
 * Wraps a view tree built from the network_error_dialog layout so callers can reach its refresh
 * button, message text and refresh container through typed fields instead of repeated lookups.
 * Both inflate overloads lead to bind. bind resolves each child by ID once and throws with the
 * resource name of the first ID it cannot find. getRoot returns the LinearLayout to show or
 * attach.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class NetworkErrorDialogBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is what the ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnRefresh;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final RelativeLayout rlRefereshLayout;

  private NetworkErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRefresh, @NonNull AppCompatTextView message,
      @NonNull RelativeLayout rlRefereshLayout) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.message = message;
    this.rlRefereshLayout = rlRefereshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.network_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id holding exactly the ID that was
    // not found. For example, if message is absent, id equals R.id.message when control reaches
    // the throw.
    missingId: {
      id = R.id.btnRefresh;
      AppCompatTextView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rlRefereshLayout;
      RelativeLayout rlRefereshLayout = rootView.findViewById(id);
      if (rlRefereshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NetworkErrorDialogBinding((LinearLayout) rootView, btnRefresh, message,
          rlRefereshLayout);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry so the message
    // is readable; it throws Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

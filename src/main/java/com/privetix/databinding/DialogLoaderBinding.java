/*
 * Binds the dialog_loader resource: a LinearLayout root with the TextViews message and pleaseWait
 * and an MKLoader progress view. The inflate overloads create the tree and defer to bind. bind
 * finds the three children by id and throws naming the first one absent. getRoot returns the
 * LinearLayout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;
import com.tuyenmonkey.mkloader.MKLoader;

public final class DialogLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView pleaseWait;

  /**
   * Typed as the library's MKLoader, so the id progress must name that view class in the layout or
   * the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MKLoader progress;

  private DialogLoaderBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView pleaseWait, @NonNull MKLoader progress) {
    this.rootView = rootView;
    this.message = message;
    this.pleaseWait = pleaseWait;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is this layout's own; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.pleaseWait;
      TextView pleaseWait = rootView.findViewById(id);
      if (pleaseWait == null) {
        break missingId;
      }

      id = R.id.progress;
      MKLoader progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new DialogLoaderBinding((LinearLayout) rootView, message, pleaseWait, progress);
    }
    // Reached only by a break; a tree lacking pleaseWait gives a message ending in the resource
    // name for pleaseWait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

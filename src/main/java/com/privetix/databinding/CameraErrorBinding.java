/*
 * Wraps the camera_error layout. bind requires a cancelCam view inside a RelativeLayout root and
 * exposes that root twice, through getRoot() and through the newone field.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class CameraErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelCam;

  @NonNull
  public final RelativeLayout newone;

  private CameraErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelCam,
      @NonNull RelativeLayout newone) {
    this.rootView = rootView;
    this.cancelCam = cancelCam;
    this.newone = newone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelCam;
      ImageView cancelCam = rootView.findViewById(id);
      if (cancelCam == null) {
        break missingId;
      }

      // Not looked up: newone is the root itself cast to RelativeLayout, so it needs no null check
      // and can never be reported missing. The cast throws a ClassCastException if the root is
      // another type.
      RelativeLayout newone = (RelativeLayout) rootView;

      return new CameraErrorBinding((RelativeLayout) rootView, cancelCam, newone);
    }
    // Only cancelCam can lead here, since it is the single lookup inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the theatre_new_row layout, holding a root LinearLayout, an ImageView ivCross and a text
 * view tvText. The rlmain field refers to the same object as the root. inflate builds the tree and
 * delegates to bind. bind looks up the two children by ID and throws with the first missing one,
 * so a binding always has both.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class TheatreNewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout rlmain;

  @NonNull
  public final AppCompatTextView tvText;

  private TheatreNewRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCross,
      @NonNull LinearLayout rlmain, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.rlmain = rlmain;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TheatreNewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TheatreNewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back rather than the parent. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.theatre_new_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TheatreNewRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(R.id.ivCross);
      if (ivCross == null) {
        break missingId;
      }

      // rlmain needs no lookup because it is the root view. The cast fails with ClassCastException
      // if the root is not a LinearLayout, and this happens before tvText is searched.
      LinearLayout rlmain = (LinearLayout) rootView;

      id = R.id.tvText;
      AppCompatTextView tvText = rootView.findViewById(R.id.tvText);
      if (tvText == null) {
        break missingId;
      }

      // rootView and rlmain are the same object, so changes made through either field affect the
      // same view.
      return new TheatreNewRowBinding((LinearLayout) rootView, ivCross, rlmain, tvText);
    }
    // id holds ivCross or tvText, whichever lookup returned null. It is expanded to
    // package:type/name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

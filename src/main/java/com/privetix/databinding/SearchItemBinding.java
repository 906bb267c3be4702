/*
 * Binds the search_item layout, holding its root LinearLayout plus two text views, tvName and
 * tvType. The inflate overloads create the tree and pass it to bind. bind builds the binding only
 * if both views are found under the root, and only if the root is a LinearLayout.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvType;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, layout parameters for the root are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the item root rather than the parent.
    // Attachment happens just below, and only when requested.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    // parent must be non-null here whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The field is named tvType, but the layout ID it reads is tv_type. Renaming the ID in the
      // layout means changing this lookup too.
      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      return new SearchItemBinding((LinearLayout) rootView, tvName, tvType);
    }
    // id still holds whichever lookup failed, and getResourceName expands it into
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

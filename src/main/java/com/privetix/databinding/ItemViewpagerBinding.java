/*
 * Holds direct references to the views of one item_viewpager layout, so callers read them as final
 * fields. Both inflate overloads end in bind, which looks up each child by id and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first id
 * that is absent.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final AppCompatImageView tvImage;

  private ItemViewpagerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView subTitle, @NonNull AppCompatTextView titleTxt,
      @NonNull AppCompatImageView tvImage) {
    this.rootView = rootView;
    this.container = container;
    this.subTitle = subTitle;
    this.titleTxt = titleTxt;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and attaching is done below
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is the root view itself, so it needs no lookup and cannot be missing; a root
      // that is not a RelativeLayout fails this cast before any child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.sub_title;
      // Checks run in this order, so with sub_title present and title_txt absent, id is left as
      // R.id.title_txt and the error names that id.
      AppCompatTextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AppCompatTextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tvImage;
      AppCompatImageView tvImage = rootView.findViewById(id);
      if (tvImage == null) {
        break missingId;
      }

      return new ItemViewpagerBinding((RelativeLayout) rootView, container, subTitle, titleTxt,
          tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

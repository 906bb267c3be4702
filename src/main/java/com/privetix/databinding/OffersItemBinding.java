/*
 * Binds a view tree built from the offers_item layout: an image, title, subtitle, validity text,
 * an addFood text view and a LinearLayout container under a RelativeLayout root. inflate builds
 * the tree, attaches it only when asked, and calls bind. bind resolves the six children in
 * declaration order; if any is absent it throws a NullPointerException naming that ID, so the
 * layout and this class must keep the same IDs and view types.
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

import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;

public final class OffersItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the view that callers add to a parent or return
   * from an adapter.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addFood;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SelectableRoundedImageView offerImage;

  @NonNull
  public final AppCompatTextView offerSub;

  @NonNull
  public final AppCompatTextView offerTitle;

  @NonNull
  public final AppCompatTextView offerValid;

  private OffersItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView addFood,
      @NonNull LinearLayout container, @NonNull SelectableRoundedImageView offerImage,
      @NonNull AppCompatTextView offerSub, @NonNull AppCompatTextView offerTitle,
      @NonNull AppCompatTextView offerValid) {
    this.rootView = rootView;
    this.addFood = addFood;
    this.container = container;
    this.offerImage = offerImage;
    this.offerSub = offerSub;
    this.offerTitle = offerTitle;
    this.offerValid = offerValid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself. parent only informs layout params, and
    // the explicit addView handles attachment when requested.
    View root = inflater.inflate(R.layout.offers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it holds the ID just searched. For
    // example, with offer_sub missing, the first three lookups succeed, the fourth breaks, and the
    // message names offer_sub.
    missingId: {
      id = R.id.addFood;
      AppCompatTextView addFood = rootView.findViewById(id);
      if (addFood == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match, so this
      // picks up whichever view carries R.id.container in this tree.
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.offer_image;
      SelectableRoundedImageView offerImage = rootView.findViewById(id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.offer_sub;
      AppCompatTextView offerSub = rootView.findViewById(id);
      if (offerSub == null) {
        break missingId;
      }

      id = R.id.offer_title;
      AppCompatTextView offerTitle = rootView.findViewById(id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.offer_valid;
      AppCompatTextView offerValid = rootView.findViewById(id);
      if (offerValid == null) {
        break missingId;
      }

      // Runs only after all six views were found; the root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new OffersItemBinding((RelativeLayout) rootView, addFood, container, offerImage,
          offerSub, offerTitle, offerValid);
    }
    // Converts the leftover numeric ID into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

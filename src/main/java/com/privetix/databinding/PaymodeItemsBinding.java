/*
 * Binds a view tree built from the paymode_items layout: a payment icon, a name and sub-name, a
 * next-page icon and an inner topView LinearLayout, all under a LinearLayout root. inflate creates
 * the tree, attaches it only when asked, and calls bind. bind resolves the five children in order
 * and throws at the first missing ID, naming it by resource name.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class PaymodeItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView nextPage;

  @NonNull
  public final AppCompatImageView payIcon;

  @NonNull
  public final AppCompatTextView payName;

  @NonNull
  public final AppCompatTextView paySubName;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private constructor; bind is the only caller and passes only references it has already
   * null-checked.
   */
  private PaymodeItemsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView nextPage,
      @NonNull AppCompatImageView payIcon, @NonNull AppCompatTextView payName,
      @NonNull AppCompatTextView paySubName, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.nextPage = nextPage;
    this.payIcon = payIcon;
    this.payName = payName;
    this.paySubName = paySubName;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymodeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymodeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get params suited to that parent without attaching
    // it yet. Attachment happens in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.paymode_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymodeItemsBinding bind(@NonNull View rootView) {
    int id;
    // Order is nextPage, payIcon, payName, paySubName, topView. A null at any step jumps past the
    // return, and id then names the failed lookup. For example, a missing payName leaves id equal
    // to R.id.payName.
    missingId: {
      id = R.id.nextPage;
      AppCompatImageView nextPage = rootView.findViewById(id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.payIcon;
      AppCompatImageView payIcon = rootView.findViewById(id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.payName;
      AppCompatTextView payName = rootView.findViewById(id);
      if (payName == null) {
        break missingId;
      }

      id = R.id.paySubName;
      AppCompatTextView paySubName = rootView.findViewById(id);
      if (paySubName == null) {
        break missingId;
      }

      // topView is found by ID like the others; its type must be LinearLayout or the assignment
      // throws ClassCastException.
      id = R.id.topView;
      LinearLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // All five children exist at this point. The cast requires the root view itself to be a
      // LinearLayout.
      return new PaymodeItemsBinding((LinearLayout) rootView, nextPage, payIcon, payName,
          paySubName, topView);
    }
    // getResourceName throws Resources.NotFoundException if the ID does not belong to these
    // resources; otherwise it yields the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

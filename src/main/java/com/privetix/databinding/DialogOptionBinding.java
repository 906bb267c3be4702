/*
 * Binds the dialog_option resource: a ConstraintLayout root and seven children. These are a plain
 * View centerLine, the ImageView illustration, the AppCompatButtons negative_btn and positive_btn,
 * the AppCompatTextViews subtitle and title, and textLayout typed as MaxHeightNestedScrollView.
 * Either inflate overload builds the tree and calls bind, which resolves the children in that
 * order and builds the instance only when all are present. Callers then reach the buttons and
 * texts through the public final fields and show getRoot().
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;
import com.privetix.utils.MaxHeightNestedScrollView;

public final class DialogOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under the centerLine id passes the lookup.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final AppCompatButton negativeBtn;

  @NonNull
  public final AppCompatButton positiveBtn;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Typed as MaxHeightNestedScrollView; a different class under textLayout throws
   * ClassCastException at the lookup in bind.
   */
  @NonNull
  public final MaxHeightNestedScrollView textLayout;

  @NonNull
  public final AppCompatTextView title;

  private DialogOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull ImageView illustration, @NonNull AppCompatButton negativeBtn,
      @NonNull AppCompatButton positiveBtn, @NonNull AppCompatTextView subtitle,
      @NonNull MaxHeightNestedScrollView textLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.illustration = illustration;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.subtitle = subtitle;
    this.textLayout = textLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params; attaching happens
    // through addView, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.centerLine;
      View centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = rootView.findViewById(id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      AppCompatButton negativeBtn = rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      AppCompatButton positiveBtn = rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textLayout;
      MaxHeightNestedScrollView textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new DialogOptionBinding((ConstraintLayout) rootView, centerLine, illustration,
          negativeBtn, positiveBtn, subtitle, textLayout, title);
    }
    // id is the first absent child in lookup order; with both buttons missing, negative_btn is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

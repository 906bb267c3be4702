/*
 * Binds the views of the activity_paymode layout to typed final fields, so callers reach them
 * without doing their own lookups. A caller either calls one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or calls bind directly on a root it already holds.
 * bind looks up each required child by id in a fixed order and, when all are present, builds the
 * holder through the private constructor. Otherwise it throws a NullPointerException naming the
 * first id it could not find. The included toolbar is exposed as a nested CustomToolbar1Binding
 * rather than as a raw View.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * A view binding for the file {@code res/layout/activity_paymode.xml}
 */
@SuppressWarnings("all")
public final class ActivityPaymodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reached only through getRoot, which returns it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout errorLayoutP;

  @NonNull
  public final RecyclerView offerList;

  @NonNull
  public final LinearLayout offersView;

  @NonNull
  public final RecyclerView paymentList;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView paymentOptionTextView;

  @NonNull
  public final LinearLayout paymentView;

  @NonNull
  public final MKLoader progress;

  @NonNull
  public final CardView progressBar;

  /**
   * Holds the toolbar view wrapped in its own binding, so the toolbar's children are reached
   * through that binding's fields instead of through another lookup.
   */
  @NonNull
  public final CustomToolbar1Binding toolbar;

  @NonNull
  public final RecyclerView walletList;

  @NonNull
  public final LinearLayout walletView;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private ActivityPaymodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorLayoutP, @NonNull RecyclerView offerList,
      @NonNull LinearLayout offersView, @NonNull RecyclerView paymentList,
      @NonNull androidx.appcompat.widget.AppCompatTextView paymentOptionTextView,
      @NonNull LinearLayout paymentView, @NonNull MKLoader progress,
      @NonNull CardView progressBar, @NonNull CustomToolbar1Binding toolbar,
      @NonNull RecyclerView walletList, @NonNull LinearLayout walletView) {
    this.rootView = rootView;
    this.errorLayoutP = errorLayoutP;
    this.offerList = offerList;
    this.offersView = offersView;
    this.paymentList = paymentList;
    this.paymentOptionTextView = paymentOptionTextView;
    this.paymentView = paymentView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.walletList = walletList;
    this.walletView = walletView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never asks the inflater to attach, so the parent can still supply layout
    // parameters while the call returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_paymode, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block. Because id is assigned before every
    // lookup, it still holds the failing id when control reaches the throw below.
    missingId: {
      id = R.id.errorLayoutP;
      RelativeLayout errorLayoutP = rootView.findViewById(id);
      if (errorLayoutP == null) {
        break missingId;
      }

      id = R.id.offerList;
      RecyclerView offerList = rootView.findViewById(id);
      if (offerList == null) {
        break missingId;
      }

      id = R.id.offersView;
      LinearLayout offersView = rootView.findViewById(id);
      if (offersView == null) {
        break missingId;
      }

      id = R.id.paymentList;
      RecyclerView paymentList = rootView.findViewById(id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.paymentOptionTextView;
      androidx.appcompat.widget.AppCompatTextView paymentOptionTextView = rootView.findViewById(id);
      if (paymentOptionTextView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      LinearLayout paymentView = rootView.findViewById(id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.progress;
      MKLoader progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      CardView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View here because only its presence is checked before it is handed to
      // CustomToolbar1Binding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CustomToolbar1Binding binding_toolbar = CustomToolbar1Binding.bind(toolbar);

      id = R.id.walletList;
      RecyclerView walletList = rootView.findViewById(id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.walletView;
      LinearLayout walletView = rootView.findViewById(id);
      if (walletView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if every
      // child was found.
      return new ActivityPaymodeBinding((RelativeLayout) rootView, errorLayoutP, offerList,
          offersView, paymentList, paymentOptionTextView, paymentView, progress, progressBar,
          binding_toolbar, walletList, walletView);
    }
    // Example: if paymentList is absent, the lookups for errorLayoutP, offerList and offersView
    // pass, id is left at R.id.paymentList, and that id's full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

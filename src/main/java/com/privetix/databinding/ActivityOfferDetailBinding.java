/*
 * Binds the activity_offer_detail layout, giving typed fields for its image, its numbered title,
 * val and lview views, a TextView, a WebView, plain views and a toolbar included from another
 * layout. inflate builds the tree and hands its root to bind. bind looks up each ID in a fixed
 * order, throws NullPointerException naming the first one missing, and otherwise passes everything
 * to the private constructor. The toolbar is wrapped by CustomToolbar1Binding.bind partway through
 * that sequence, so it appears here as a nested binding rather than a view.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivityOfferDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout there, and the object that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lview1;

  @NonNull
  public final LinearLayout lview2;

  @NonNull
  public final LinearLayout lview3;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final AppCompatTextView title3;

  /**
   * A nested binding built from the view under R.id.toolBar; its own fields give access to the
   * toolbar's children.
   */
  @NonNull
  public final CustomToolbar1Binding toolBar;

  @NonNull
  public final LinearLayout top;

  /**
   * Typed as plain TextView, unlike the title and val fields, so an AppCompatTextView or any other
   * TextView subclass satisfies this lookup.
   */
  @NonNull
  public final TextView txtView;

  @NonNull
  public final AppCompatTextView val1;

  @NonNull
  public final AppCompatTextView val2;

  @NonNull
  public final AppCompatTextView val3;

  /**
   * Declared as View, so any widget class under R.id.view1 is accepted; callers must cast it to
   * use class-specific methods.
   */
  @NonNull
  public final View view1;

  /**
   * Only found and stored here; nothing in this class loads content into it or changes its
   * settings.
   */
  @NonNull
  public final WebView webview;

  private ActivityOfferDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lview1, @NonNull LinearLayout lview2, @NonNull LinearLayout lview3,
      @NonNull ImageView offerImg, @NonNull AppCompatTextView title1,
      @NonNull AppCompatTextView title2, @NonNull AppCompatTextView title3,
      @NonNull CustomToolbar1Binding toolBar, @NonNull LinearLayout top, @NonNull TextView txtView,
      @NonNull AppCompatTextView val1, @NonNull AppCompatTextView val2,
      @NonNull AppCompatTextView val3, @NonNull View view1, @NonNull WebView webview) {
    this.rootView = rootView;
    this.lview1 = lview1;
    this.lview2 = lview2;
    this.lview3 = lview3;
    this.offerImg = offerImg;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.toolBar = toolBar;
    this.top = top;
    this.txtView = txtView;
    this.val1 = val1;
    this.val2 = val2;
    this.val3 = val3;
    this.view1 = view1;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are ignored and it is left detached, so the
   * caller must place getRoot() into a window or container.
   */
  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root pointing at the inflated layout rather than at parent; attaching
    // through addView afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Every failed lookup leaves this block with break and falls through to the error path; only
    // the return at its end exits normally.
    missingId: {
      id = R.id.lview1;
      LinearLayout lview1 = rootView.findViewById(id);
      if (lview1 == null) {
        break missingId;
      }

      id = R.id.lview2;
      LinearLayout lview2 = rootView.findViewById(id);
      if (lview2 == null) {
        break missingId;
      }

      id = R.id.lview3;
      LinearLayout lview3 = rootView.findViewById(id);
      if (lview3 == null) {
        break missingId;
      }

      id = R.id.offer_img;
      ImageView offerImg = rootView.findViewById(id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      AppCompatTextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View; it still has to be non-null before the nested bind receives it.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs before top, txtView and the rest are checked, so any exception it
      // throws takes precedence over a later missing ID.
      CustomToolbar1Binding binding_toolBar = CustomToolbar1Binding.bind(toolBar);

      id = R.id.top;
      LinearLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = rootView.findViewById(id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.val1;
      AppCompatTextView val1 = rootView.findViewById(id);
      if (val1 == null) {
        break missingId;
      }

      id = R.id.val2;
      AppCompatTextView val2 = rootView.findViewById(id);
      if (val2 == null) {
        break missingId;
      }

      id = R.id.val3;
      AppCompatTextView val3 = rootView.findViewById(id);
      if (val3 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the RelativeLayout cast of rootView
      // happens here, after them.
      return new ActivityOfferDetailBinding((RelativeLayout) rootView, lview1, lview2, lview3,
          offerImg, title1, title2, title3, binding_toolBar, top, txtView, val1, val2, val3, view1,
          webview);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

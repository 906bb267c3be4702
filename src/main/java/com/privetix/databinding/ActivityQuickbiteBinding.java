/*
 * Binds the activity_quickbite layout to typed fields. The layout root is a LinearLayout that is
 * also exposed as drawer12. bind checks eleven child ids in turn and wraps the toolbar found under
 * newtoolbar in a CustomToolbarHomeBinding. It then passes everything to the private constructor,
 * but the first missing id ends the search with a NullPointerException naming it. The inflate
 * overloads only inflate the layout and delegate to bind.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

/**
 * A view binding for the file {@code res/layout/activity_quickbite.xml}
 */
@SuppressWarnings("all")
public final class ActivityQuickbiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so getRoot and drawer12 return one view, and no lookup
   * can fail for it.
   */
  @NonNull
  public final LinearLayout drawer12;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final AppCompatImageView foodImgBtn;

  @NonNull
  public final LinearLayout nestedScrollChild;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Binding for the included toolbar, typed CustomToolbarHomeBinding rather than the
   * CustomToolbar1Binding used by the other layouts in this package.
   */
  @NonNull
  public final CustomToolbarHomeBinding newtoolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView noDataFoundQ;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final AppCompatImageView ticketImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title3;

  /**
   * Receives the root twice, once as rootView and once as drawer12; bind is its only caller.
   */
  private ActivityQuickbiteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawer12, @NonNull RelativeLayout errorView,
      @NonNull AppCompatImageView foodImgBtn, @NonNull LinearLayout nestedScrollChild,
      @NonNull NestedScrollView nestedScrollView, @NonNull CustomToolbarHomeBinding newtoolbar,
      @NonNull androidx.appcompat.widget.AppCompatTextView noDataFoundQ,
      @NonNull ImageView noDataImg, @NonNull AppCompatImageView ticketImg,
      @NonNull androidx.appcompat.widget.AppCompatTextView title1,
      @NonNull androidx.appcompat.widget.AppCompatTextView title2,
      @NonNull androidx.appcompat.widget.AppCompatTextView title3) {
    this.rootView = rootView;
    this.drawer12 = drawer12;
    this.errorView = errorView;
    this.foodImgBtn = foodImgBtn;
    this.nestedScrollChild = nestedScrollChild;
    this.nestedScrollView = nestedScrollView;
    this.newtoolbar = newtoolbar;
    this.noDataFoundQ = noDataFoundQ;
    this.noDataImg = noDataImg;
    this.ticketImg = ticketImg;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickbiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must then place getRoot in a view
    // hierarchy, for example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickbiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the result is the layout root. Attaching it
    // afterwards with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_quickbite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickbiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is exposed as drawer12.
      LinearLayout drawer12 = (LinearLayout) rootView;
      // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      id = R.id.errorView;
      RelativeLayout errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.foodImgBtn;
      AppCompatImageView foodImgBtn = rootView.findViewById(id);
      if (foodImgBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollChild;
      LinearLayout nestedScrollChild = rootView.findViewById(id);
      if (nestedScrollChild == null) {
        break missingId;
      }

      // The id resource is nested_scroll_view while the field is nestedScrollView; a failure
      // message shows the resource name.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newtoolbar;
      // Only the view's existence is checked here; the view found is then passed whole to
      // CustomToolbarHomeBinding.bind.
      View newtoolbar = rootView.findViewById(id);
      if (newtoolbar == null) {
        break missingId;
      }
      CustomToolbarHomeBinding binding_newtoolbar = CustomToolbarHomeBinding.bind(newtoolbar);

      id = R.id.noDataFoundQ;
      androidx.appcompat.widget.AppCompatTextView noDataFoundQ = rootView.findViewById(id);
      if (noDataFoundQ == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = rootView.findViewById(id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.ticketImg;
      AppCompatImageView ticketImg = rootView.findViewById(id);
      if (ticketImg == null) {
        break missingId;
      }

      id = R.id.title1;
      androidx.appcompat.widget.AppCompatTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      androidx.appcompat.widget.AppCompatTextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      androidx.appcompat.widget.AppCompatTextView title3 = rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      // rootView is cast again to fill the private rootView field, so that field and drawer12 hold
      // the same reference.
      return new ActivityQuickbiteBinding((LinearLayout) rootView, drawer12, errorView, foodImgBtn,
          nestedScrollChild, nestedScrollView, binding_newtoolbar, noDataFoundQ, noDataImg, ticketImg,
          title1, title2, title3);
    }
    // Example: with title2 absent, the nine lookups from errorView through title1 succeed, id is
    // left at R.id.title2, title3 is never checked, and getResourceName turns the id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

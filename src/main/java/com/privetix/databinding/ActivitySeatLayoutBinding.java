/*
 * Keeps typed references to the seat layout screen's views, plus a nested binding for the included
 * toolbar. An instance comes only from bind, called directly on an inflated tree or through
 * inflate, which first builds the tree from R.layout.activity_seat_layout. bind looks up
 * twenty-three child ids in a fixed order and stops at the first one that is missing, throwing
 * with that id's resource name. When all are present, it passes them to the private constructor,
 * which stores each in a final public field.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class ActivitySeatLayoutBinding implements ViewBinding {
  /**
   * This root is private and reached only through getRoot. Because bind casts it, the layout's top
   * view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cinemaAddress;

  @NonNull
  public final AppCompatTextView cinemaName;

  @NonNull
  public final LinearLayout cinemaView;

  @NonNull
  public final RelativeLayout detailsView;

  @NonNull
  public final RelativeLayout errorLayouts;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout llShowParent;

  @NonNull
  public final AppCompatTextView movieName;

  @NonNull
  public final AppCompatTextView noOfSeat;

  @NonNull
  public final RelativeLayout parrent;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView proceedBtn;

  @NonNull
  public final RelativeLayout proceedView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final HorizontalScrollView rl;

  @NonNull
  public final RelativeLayout rlScreenLayout;

  @NonNull
  public final LinearLayout seatDataView;

  @NonNull
  public final AppCompatTextView seatNo;

  @NonNull
  public final LinearLayout seatSelectionIndicator;

  @NonNull
  public final AppCompatTextView showEnd;

  @NonNull
  public final AppCompatTextView showStart;

  /**
   * Unlike the other fields, this holds a binding for the included toolbar layout, not a view. The
   * toolbar's inner views are reached through this object.
   */
  @NonNull
  public final CustomToolbar1Binding toolBar;

  @NonNull
  public final AppCompatTextView txtScreenThisWay;

  /**
   * The constructor is private, so an instance exists only after bind has found every view. None
   * of the fields can change after this.
   */
  private ActivitySeatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cinemaAddress, @NonNull AppCompatTextView cinemaName,
      @NonNull LinearLayout cinemaView, @NonNull RelativeLayout detailsView,
      @NonNull RelativeLayout errorLayouts, @NonNull LinearLayout leftView,
      @NonNull LinearLayout llShowParent, @NonNull AppCompatTextView movieName,
      @NonNull AppCompatTextView noOfSeat, @NonNull RelativeLayout parrent,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView proceedBtn,
      @NonNull RelativeLayout proceedView, @NonNull LinearLayout rightView,
      @NonNull HorizontalScrollView rl, @NonNull RelativeLayout rlScreenLayout,
      @NonNull LinearLayout seatDataView, @NonNull AppCompatTextView seatNo,
      @NonNull LinearLayout seatSelectionIndicator, @NonNull AppCompatTextView showEnd,
      @NonNull AppCompatTextView showStart, @NonNull CustomToolbar1Binding toolBar,
      @NonNull AppCompatTextView txtScreenThisWay) {
    this.rootView = rootView;
    this.cinemaAddress = cinemaAddress;
    this.cinemaName = cinemaName;
    this.cinemaView = cinemaView;
    this.detailsView = detailsView;
    this.errorLayouts = errorLayouts;
    this.leftView = leftView;
    this.llShowParent = llShowParent;
    this.movieName = movieName;
    this.noOfSeat = noOfSeat;
    this.parrent = parrent;
    this.priceText = priceText;
    this.proceedBtn = proceedBtn;
    this.proceedView = proceedView;
    this.rightView = rightView;
    this.rl = rl;
    this.rlScreenLayout = rlScreenLayout;
    this.seatDataView = seatDataView;
    this.seatNo = seatNo;
    this.seatSelectionIndicator = seatSelectionIndicator;
    this.showEnd = showEnd;
    this.showStart = showStart;
    this.toolBar = toolBar;
    this.txtScreenThisWay = txtScreenThisWay;
  }

  /**
   * Returns the stored root as a RelativeLayout, a narrower type than the View declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching. The root's layout params therefore are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params matching it. Attaching is done by
    // addView below, and parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySeatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first id that was not found. The lines after the block then report it. For example, if
    // noOfSeat is absent, the nine lookups before it succeed and the message names R.id.noOfSeat.
    missingId: {
      id = R.id.cinemaAddress;
      AppCompatTextView cinemaAddress = rootView.findViewById(id);
      if (cinemaAddress == null) {
        break missingId;
      }

      id = R.id.cinemaName;
      AppCompatTextView cinemaName = rootView.findViewById(id);
      if (cinemaName == null) {
        break missingId;
      }

      id = R.id.cinemaView;
      LinearLayout cinemaView = rootView.findViewById(id);
      if (cinemaView == null) {
        break missingId;
      }

      id = R.id.detailsView;
      RelativeLayout detailsView = rootView.findViewById(id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.errorLayouts;
      RelativeLayout errorLayouts = rootView.findViewById(id);
      if (errorLayouts == null) {
        break missingId;
      }

      id = R.id.leftView;
      LinearLayout leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.llShowParent;
      LinearLayout llShowParent = rootView.findViewById(id);
      if (llShowParent == null) {
        break missingId;
      }

      id = R.id.movieName;
      AppCompatTextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.noOfSeat;
      AppCompatTextView noOfSeat = rootView.findViewById(id);
      if (noOfSeat == null) {
        break missingId;
      }

      id = R.id.parrent;
      RelativeLayout parrent = rootView.findViewById(id);
      if (parrent == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      AppCompatTextView proceedBtn = rootView.findViewById(id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.proceedView;
      RelativeLayout proceedView = rootView.findViewById(id);
      if (proceedView == null) {
        break missingId;
      }

      id = R.id.rightView;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rl;
      HorizontalScrollView rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlScreenLayout;
      RelativeLayout rlScreenLayout = rootView.findViewById(id);
      if (rlScreenLayout == null) {
        break missingId;
      }

      id = R.id.seatDataView;
      LinearLayout seatDataView = rootView.findViewById(id);
      if (seatDataView == null) {
        break missingId;
      }

      id = R.id.seatNo;
      AppCompatTextView seatNo = rootView.findViewById(id);
      if (seatNo == null) {
        break missingId;
      }

      id = R.id.seatSelectionIndicator;
      LinearLayout seatSelectionIndicator = rootView.findViewById(id);
      if (seatSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.showEnd;
      AppCompatTextView showEnd = rootView.findViewById(id);
      if (showEnd == null) {
        break missingId;
      }

      id = R.id.showStart;
      AppCompatTextView showStart = rootView.findViewById(id);
      if (showStart == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The include is only checked for presence here, so it is read as a plain View. That view is
      // then given to CustomToolbar1Binding.bind to build the nested binding.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested binding is built before txtScreenThisWay is checked. If that later lookup
      // fails, this binding is dropped, and the exception names txtScreenThisWay.
      CustomToolbar1Binding binding_toolBar = CustomToolbar1Binding.bind(toolBar);

      id = R.id.txtScreenThisWay;
      AppCompatTextView txtScreenThisWay = rootView.findViewById(id);
      if (txtScreenThisWay == null) {
        break missingId;
      }

      // This line runs only when all twenty-three lookups have succeeded. The arguments follow the
      // constructor's parameter order. Many of them share a type, such as AppCompatTextView and
      // LinearLayout, so a wrong order would compile and quietly put views in the wrong fields.
      return new ActivitySeatLayoutBinding((RelativeLayout) rootView, cinemaAddress, cinemaName,
          cinemaView, detailsView, errorLayouts, leftView, llShowParent, movieName, noOfSeat,
          parrent, priceText, proceedBtn, proceedView, rightView, rl, rlScreenLayout, seatDataView,
          seatNo, seatSelectionIndicator, showEnd, showStart, binding_toolBar, txtScreenThisWay);
    }
    // getResourceName turns the failing id into its full package:type/entry name, and that name is
    // added to the end of the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

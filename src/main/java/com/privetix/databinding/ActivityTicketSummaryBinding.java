/*
 * Wraps the activity_ticket_summary layout so callers reach its views through typed fields instead
 * of repeated findViewById calls. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each required id in a fixed order and stops at the first one that is
 * absent; only when all are present does it call the private constructor, which stores the views
 * in final fields. The toolbar view is handled differently: it is passed to
 * CustomToolbar1Binding.bind and the resulting binding is kept. A failed lookup ends in a
 * NullPointerException naming the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;

/**
 * Holds nothing beyond the views captured at bind time. Because the constructor is private,
 * instances come only from bind, called directly or through inflate.
 */
public final class ActivityTicketSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose RelativeLayout return type matches the cast
   * applied to the root in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. bind calls that constructor
   * only after every lookup returned non-null, so code holding a binding can use these view fields
   * without null checks.
   */
  @NonNull
  public final ConstraintLayout CLLayout1;

  @NonNull
  public final AppCompatTextView ICIcon;

  @NonNull
  public final AppCompatImageView IVDown;

  @NonNull
  public final NestedScrollView NVScroll;

  /**
   * Looked up as the base View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View View;

  @NonNull
  public final AppCompatTextView applyBtn;

  @NonNull
  public final LinearLayout applyCou;

  @NonNull
  public final AppCompatTextView applyco;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AppCompatTextView bookingInfo;

  @NonNull
  public final AppCompatTextView cinemaTxt;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RelativeLayout couponView;

  @NonNull
  public final RelativeLayout errorLayoutT;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView ivInfo;

  @NonNull
  public final SelectableRoundedImageView ivMovieImage;

  @NonNull
  public final LinearLayout llClickExpand;

  @NonNull
  public final FlexboxLayout llSeat;

  /**
   * Filled from R.id.llTicket_, whose trailing underscore does not appear in this name, so
   * renaming the layout id means changing the lookup in bind, not this field.
   */
  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final LinearLayout llTicket1;

  @NonNull
  public final LinearLayout llTicketFood;

  @NonNull
  public final LinearLayout offerView;

  @NonNull
  public final RelativeLayout proceedView;

  @NonNull
  public final TextInputEditText promoCode;

  @NonNull
  public final AppCompatTextView promoCodeValidationMessage;

  @NonNull
  public final AppCompatTextView promoCodetxt;

  @NonNull
  public final AppCompatTextView removeoff;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final ConstraintLayout rlPrivilegePoint;

  @NonNull
  public final AppCompatTextView seatCount;

  @NonNull
  public final RelativeLayout seatView;

  @NonNull
  public final AppCompatTextView selectedD;

  @NonNull
  public final LinearLayout selectedDateView;

  @NonNull
  public final AppCompatTextView selectedDates;

  @NonNull
  public final AppCompatTextView selectedShows;

  @NonNull
  public final LinearLayout selectedShowsView;

  /**
   * Holds a binding object rather than a view. bind finds the view with R.id.toolbar, passes it to
   * CustomToolbar1Binding.bind and stores whatever that call returns here.
   */
  @NonNull
  public final CustomToolbar1Binding toolbar;

  @NonNull
  public final AppCompatTextView tvAudi;

  @NonNull
  public final AppCompatTextView tvClass;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvFoodLang;

  @NonNull
  public final AppCompatTextView tvMovieLanguage;

  @NonNull
  public final AppCompatTextView tvMovieName;

  @NonNull
  public final AppCompatTextView tvMoviePlace;

  @NonNull
  public final AppCompatTextView tvMovieTime;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvPoints;

  /**
   * Filled from R.id.tvPoints_dummy; the underscore form of the id maps to this camel-case name.
   */
  @NonNull
  public final AppCompatTextView tvPointsDummy;

  @NonNull
  public final AppCompatTextView tvTOtalAmount;

  @NonNull
  public final AppCompatTextView tvTOtalAmountCUt;

  @NonNull
  public final AppCompatTextView tvTOtalText;

  /**
   * Only bind calls this, and only after checking each view argument. The parameter order must
   * match the argument list at the end of bind: many parameters share a type (AppCompatTextView,
   * LinearLayout, RelativeLayout), so swapping two of them would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityTicketSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout CLLayout1, @NonNull AppCompatTextView ICIcon,
      @NonNull AppCompatImageView IVDown, @NonNull NestedScrollView NVScroll, @NonNull View View,
      @NonNull AppCompatTextView applyBtn, @NonNull LinearLayout applyCou,
      @NonNull AppCompatTextView applyco, @NonNull ImageView arrowIcon,
      @NonNull AppCompatTextView bookingInfo, @NonNull AppCompatTextView cinemaTxt,
      @NonNull ImageView clearBtn, @NonNull LinearLayout contentView,
      @NonNull RelativeLayout couponView, @NonNull RelativeLayout errorLayoutT,
      @NonNull ImageView icon, @NonNull AppCompatTextView ivInfo,
      @NonNull SelectableRoundedImageView ivMovieImage, @NonNull LinearLayout llClickExpand,
      @NonNull FlexboxLayout llSeat, @NonNull LinearLayout llTicket,
      @NonNull LinearLayout llTicket1, @NonNull LinearLayout llTicketFood,
      @NonNull LinearLayout offerView, @NonNull RelativeLayout proceedView,
      @NonNull TextInputEditText promoCode, @NonNull AppCompatTextView promoCodeValidationMessage,
      @NonNull AppCompatTextView promoCodetxt, @NonNull AppCompatTextView removeoff,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlFirst,
      @NonNull ConstraintLayout rlPrivilegePoint, @NonNull AppCompatTextView seatCount,
      @NonNull RelativeLayout seatView, @NonNull AppCompatTextView selectedD,
      @NonNull LinearLayout selectedDateView, @NonNull AppCompatTextView selectedDates,
      @NonNull AppCompatTextView selectedShows, @NonNull LinearLayout selectedShowsView,
      @NonNull CustomToolbar1Binding toolbar, @NonNull AppCompatTextView tvAudi,
      @NonNull AppCompatTextView tvClass, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvFoodLang, @NonNull AppCompatTextView tvMovieLanguage,
      @NonNull AppCompatTextView tvMovieName, @NonNull AppCompatTextView tvMoviePlace,
      @NonNull AppCompatTextView tvMovieTime, @NonNull AppCompatTextView tvPay,
      @NonNull AppCompatTextView tvPoints, @NonNull AppCompatTextView tvPointsDummy,
      @NonNull AppCompatTextView tvTOtalAmount, @NonNull AppCompatTextView tvTOtalAmountCUt,
      @NonNull AppCompatTextView tvTOtalText) {
    // Plain assignments with no validation. Each field refers to the same view object that sits in
    // the inflated tree, so changes made through a field act on the displayed view.
    this.rootView = rootView;
    this.CLLayout1 = CLLayout1;
    this.ICIcon = ICIcon;
    this.IVDown = IVDown;
    this.NVScroll = NVScroll;
    this.View = View;
    this.applyBtn = applyBtn;
    this.applyCou = applyCou;
    this.applyco = applyco;
    this.arrowIcon = arrowIcon;
    this.bookingInfo = bookingInfo;
    this.cinemaTxt = cinemaTxt;
    this.clearBtn = clearBtn;
    this.contentView = contentView;
    this.couponView = couponView;
    this.errorLayoutT = errorLayoutT;
    this.icon = icon;
    this.ivInfo = ivInfo;
    this.ivMovieImage = ivMovieImage;
    this.llClickExpand = llClickExpand;
    this.llSeat = llSeat;
    this.llTicket = llTicket;
    this.llTicket1 = llTicket1;
    this.llTicketFood = llTicketFood;
    this.offerView = offerView;
    this.proceedView = proceedView;
    this.promoCode = promoCode;
    this.promoCodeValidationMessage = promoCodeValidationMessage;
    this.promoCodetxt = promoCodetxt;
    this.removeoff = removeoff;
    this.rl = rl;
    this.rlFirst = rlFirst;
    this.rlPrivilegePoint = rlPrivilegePoint;
    this.seatCount = seatCount;
    this.seatView = seatView;
    this.selectedD = selectedD;
    this.selectedDateView = selectedDateView;
    this.selectedDates = selectedDates;
    this.selectedShows = selectedShows;
    this.selectedShowsView = selectedShowsView;
    this.toolbar = toolbar;
    this.tvAudi = tvAudi;
    this.tvClass = tvClass;
    this.tvDetail = tvDetail;
    this.tvFoodLang = tvFoodLang;
    this.tvMovieLanguage = tvMovieLanguage;
    this.tvMovieName = tvMovieName;
    this.tvMoviePlace = tvMoviePlace;
    this.tvMovieTime = tvMovieTime;
    this.tvPay = tvPay;
    this.tvPoints = tvPoints;
    this.tvPointsDummy = tvPointsDummy;
    this.tvTOtalAmount = tvTOtalAmount;
    this.tvTOtalAmountCUt = tvTOtalAmountCUt;
    this.tvTOtalText = tvTOtalText;
  }

  /**
   * Returns the root given to bind, narrowed to RelativeLayout. When the binding was made without
   * attaching, this is the view the caller must place.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is created without layout params from a container and is left
   * unattached for the caller to place through getRoot().
   */
  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is supplied, the inflater uses it only to build the root's layout params.
   * Attaching is done separately below, so calling this with attachToParent true and a null parent
   * fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityTicketSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, and
    // that root is the view bind must search and cast.
    View root = inflater.inflate(R.layout.activity_ticket_summary, parent, false);
    // Adding the view by hand after inflation attaches it just as inflate would, while root still
    // refers to the inflated view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether inflated here or elsewhere. Each lookup
   * calls findViewById on the root, so a match anywhere in its subtree counts, including the root
   * itself.
   */
  @NonNull
  public static ActivityTicketSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed. Every step assigns it just before its lookup for that reason.
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the return to
    // the shared error path below, and the return is the only normal way out of the block. Lookups
    // run top to bottom. For example, if both IV_down and tvPay are absent, the break fires at
    // IV_down, tvPay is never searched, and only IV_down is reported.
    missingId: {
      id = R.id.CLLayout1;
      ConstraintLayout CLLayout1 = rootView.findViewById(id);
      if (CLLayout1 == null) {
        break missingId;
      }

      id = R.id.IC_icon;
      AppCompatTextView ICIcon = rootView.findViewById(id);
      if (ICIcon == null) {
        break missingId;
      }

      id = R.id.IV_down;
      AppCompatImageView IVDown = rootView.findViewById(id);
      if (IVDown == null) {
        break missingId;
      }

      id = R.id.NVScroll;
      NestedScrollView NVScroll = rootView.findViewById(id);
      if (NVScroll == null) {
        break missingId;
      }

      id = R.id.View;
      View View = rootView.findViewById(id);
      if (View == null) {
        break missingId;
      }

      id = R.id.applyBtn;
      AppCompatTextView applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.apply_cou;
      LinearLayout applyCou = rootView.findViewById(id);
      if (applyCou == null) {
        break missingId;
      }

      id = R.id.applyco;
      AppCompatTextView applyco = rootView.findViewById(id);
      if (applyco == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bookingInfo;
      AppCompatTextView bookingInfo = rootView.findViewById(id);
      if (bookingInfo == null) {
        break missingId;
      }

      id = R.id.cinemaTxt;
      AppCompatTextView cinemaTxt = rootView.findViewById(id);
      if (cinemaTxt == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      RelativeLayout couponView = rootView.findViewById(id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.error_layout_t;
      RelativeLayout errorLayoutT = rootView.findViewById(id);
      if (errorLayoutT == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatTextView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMovieImage;
      SelectableRoundedImageView ivMovieImage = rootView.findViewById(id);
      if (ivMovieImage == null) {
        break missingId;
      }

      id = R.id.llClickExpand;
      LinearLayout llClickExpand = rootView.findViewById(id);
      if (llClickExpand == null) {
        break missingId;
      }

      id = R.id.llSeat;
      FlexboxLayout llSeat = rootView.findViewById(id);
      if (llSeat == null) {
        break missingId;
      }

      // The id here ends in an underscore, while the local and the field drop it.
      id = R.id.llTicket_;
      LinearLayout llTicket = rootView.findViewById(id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.llTicket1;
      LinearLayout llTicket1 = rootView.findViewById(id);
      if (llTicket1 == null) {
        break missingId;
      }

      id = R.id.llTicketFood;
      LinearLayout llTicketFood = rootView.findViewById(id);
      if (llTicketFood == null) {
        break missingId;
      }

      id = R.id.offer_View;
      LinearLayout offerView = rootView.findViewById(id);
      if (offerView == null) {
        break missingId;
      }

      id = R.id.proceedView;
      RelativeLayout proceedView = rootView.findViewById(id);
      if (proceedView == null) {
        break missingId;
      }

      id = R.id.promoCode;
      TextInputEditText promoCode = rootView.findViewById(id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.promo_code_validation_message;
      AppCompatTextView promoCodeValidationMessage = rootView.findViewById(id);
      if (promoCodeValidationMessage == null) {
        break missingId;
      }

      id = R.id.promoCodetxt;
      AppCompatTextView promoCodetxt = rootView.findViewById(id);
      if (promoCodetxt == null) {
        break missingId;
      }

      id = R.id.removeoff;
      AppCompatTextView removeoff = rootView.findViewById(id);
      if (removeoff == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlFirst;
      RelativeLayout rlFirst = rootView.findViewById(id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_privilegePoint;
      ConstraintLayout rlPrivilegePoint = rootView.findViewById(id);
      if (rlPrivilegePoint == null) {
        break missingId;
      }

      id = R.id.seatCount;
      AppCompatTextView seatCount = rootView.findViewById(id);
      if (seatCount == null) {
        break missingId;
      }

      id = R.id.seatView;
      RelativeLayout seatView = rootView.findViewById(id);
      if (seatView == null) {
        break missingId;
      }

      id = R.id.selectedD;
      AppCompatTextView selectedD = rootView.findViewById(id);
      if (selectedD == null) {
        break missingId;
      }

      id = R.id.selectedDateView;
      LinearLayout selectedDateView = rootView.findViewById(id);
      if (selectedDateView == null) {
        break missingId;
      }

      id = R.id.selectedDates;
      AppCompatTextView selectedDates = rootView.findViewById(id);
      if (selectedDates == null) {
        break missingId;
      }

      id = R.id.selectedShows;
      AppCompatTextView selectedShows = rootView.findViewById(id);
      if (selectedShows == null) {
        break missingId;
      }

      id = R.id.selectedShowsView;
      LinearLayout selectedShowsView = rootView.findViewById(id);
      if (selectedShowsView == null) {
        break missingId;
      }

      // Found as a plain View, because only the binding built from it is stored, not the view.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view exists. Any exception thrown inside this call comes from
      // CustomToolbar1Binding, not from the missingId path of this method.
      CustomToolbar1Binding binding_toolbar = CustomToolbar1Binding.bind(toolbar);

      id = R.id.tvAudi;
      AppCompatTextView tvAudi = rootView.findViewById(id);
      if (tvAudi == null) {
        break missingId;
      }

      id = R.id.tvClass;
      AppCompatTextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvFoodLang;
      AppCompatTextView tvFoodLang = rootView.findViewById(id);
      if (tvFoodLang == null) {
        break missingId;
      }

      id = R.id.tvMovieLanguage;
      AppCompatTextView tvMovieLanguage = rootView.findViewById(id);
      if (tvMovieLanguage == null) {
        break missingId;
      }

      id = R.id.tvMovieName;
      AppCompatTextView tvMovieName = rootView.findViewById(id);
      if (tvMovieName == null) {
        break missingId;
      }

      id = R.id.tvMoviePlace;
      AppCompatTextView tvMoviePlace = rootView.findViewById(id);
      if (tvMoviePlace == null) {
        break missingId;
      }

      id = R.id.tvMovieTime;
      AppCompatTextView tvMovieTime = rootView.findViewById(id);
      if (tvMovieTime == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPoints_dummy;
      AppCompatTextView tvPointsDummy = rootView.findViewById(id);
      if (tvPointsDummy == null) {
        break missingId;
      }

      id = R.id.tvTOtalAmount;
      AppCompatTextView tvTOtalAmount = rootView.findViewById(id);
      if (tvTOtalAmount == null) {
        break missingId;
      }

      id = R.id.tvTOtalAmountCUt;
      AppCompatTextView tvTOtalAmountCUt = rootView.findViewById(id);
      if (tvTOtalAmountCUt == null) {
        break missingId;
      }

      // Last check in the sequence; reaching the return below means every required id was found.
      id = R.id.tvTOtalText;
      AppCompatTextView tvTOtalText = rootView.findViewById(id);
      if (tvTOtalText == null) {
        break missingId;
      }

      // The root is cast here rather than checked at the start, so a root that is not a
      // RelativeLayout passes every lookup and fails only at this point with a ClassCastException.
      // The arguments must stay in the constructor's parameter order.
      return new ActivityTicketSummaryBinding((RelativeLayout) rootView, CLLayout1, ICIcon, IVDown,
          NVScroll, View, applyBtn, applyCou, applyco, arrowIcon, bookingInfo, cinemaTxt, clearBtn,
          contentView, couponView, errorLayoutT, icon, ivInfo, ivMovieImage, llClickExpand, llSeat,
          llTicket, llTicket1, llTicketFood, offerView, proceedView, promoCode,
          promoCodeValidationMessage, promoCodetxt, removeoff, rl, rlFirst, rlPrivilegePoint,
          seatCount, seatView, selectedD, selectedDateView, selectedDates, selectedShows,
          selectedShowsView, binding_toolbar, tvAudi, tvClass, tvDetail, tvFoodLang,
          tvMovieLanguage, tvMovieName, tvMoviePlace, tvMovieTime, tvPay, tvPoints, tvPointsDummy,
          tvTOtalAmount, tvTOtalAmountCUt, tvTOtalText);
    }
    // Gives the full name in package:type/entry form, for example "com.privetix:id/tvPay", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the value assigned just before the failed
    // findViewById; the resource name is appended to the message with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves thirty views of the movie_ticket layout into public final fields so callers can fill
 * and toggle the ticket without further lookups. Either inflate overload produces the root and
 * hands it to bind. bind queries each id in field order and stops at the first one not found,
 * throwing a NullPointerException with that id's resource name. Only when every lookup succeeds is
 * the private constructor called, so a live binding never holds a null field. The root must be a
 * LinearLayout; it is kept privately and returned by getRoot.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.privetix.R;

public final class MovieTicketBinding implements ViewBinding {
  /**
   * The view passed to bind, kept whole and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields appear in the same order as the lookups in bind, sorted by name with upper-case names
   * first; when several views are missing, only the earliest in this order is reported.
   */
  @NonNull
  public final ConstraintLayout CLLayout1;

  /**
   * Looked up under R.id.IC_icon; several fields here differ from their ids in case or
   * underscores, so search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final AppCompatTextView ICIcon;

  @NonNull
  public final AppCompatImageView IVDownT;

  @NonNull
  public final AppCompatTextView audiData;

  @NonNull
  public final AppCompatTextView bookID;

  @NonNull
  public final AppCompatTextView contentData;

  @NonNull
  public final LinearLayout fbook;

  @NonNull
  public final AppCompatTextView fbookID;

  /**
   * Declared as an AppCompatTextView, so the layout must put a text view under R.id.ivInfo.
   */
  @NonNull
  public final AppCompatTextView ivInfo;

  @NonNull
  public final LinearLayout llClickExpandT;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final LinearLayout llTicketFoodT;

  @NonNull
  public final LinearLayout llTicketT;

  @NonNull
  public final AppCompatTextView locationData;

  @NonNull
  public final AppCompatImageView movieBanner;

  @NonNull
  public final AppCompatImageView qrCodeImg;

  @NonNull
  public final RelativeLayout qrView;

  /**
   * Declared as a ConstraintLayout, like CLLayout1, so the view under R.id.rlPrivilegePoint must
   * be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout rlPrivilegePoint;

  @NonNull
  public final AppCompatTextView seatData;

  @NonNull
  public final LinearLayout seatViewT;

  @NonNull
  public final AppCompatTextView showTimeTitle;

  @NonNull
  public final LinearLayout ticketBG;

  @NonNull
  public final AppCompatTextView timeData;

  @NonNull
  public final AppCompatTextView tvDetailT;

  @NonNull
  public final AppCompatTextView tvMovieName;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsDummy;

  @NonNull
  public final AppCompatTextView tvTOtalAmountCUtT;

  @NonNull
  public final AppCompatTextView tvTOtalAmountT;

  @NonNull
  public final AppCompatTextView tvTOtalText;

  /**
   * Private and reached only from bind. Many parameters share a type, so the argument order there
   * must follow this list exactly; a swap would still compile and silently cross two views.
   */
  private MovieTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout CLLayout1, @NonNull AppCompatTextView ICIcon,
      @NonNull AppCompatImageView IVDownT, @NonNull AppCompatTextView audiData,
      @NonNull AppCompatTextView bookID, @NonNull AppCompatTextView contentData,
      @NonNull LinearLayout fbook, @NonNull AppCompatTextView fbookID,
      @NonNull AppCompatTextView ivInfo, @NonNull LinearLayout llClickExpandT,
      @NonNull LinearLayout llTicket, @NonNull LinearLayout llTicketFoodT,
      @NonNull LinearLayout llTicketT, @NonNull AppCompatTextView locationData,
      @NonNull AppCompatImageView movieBanner, @NonNull AppCompatImageView qrCodeImg,
      @NonNull RelativeLayout qrView, @NonNull ConstraintLayout rlPrivilegePoint,
      @NonNull AppCompatTextView seatData, @NonNull LinearLayout seatViewT,
      @NonNull AppCompatTextView showTimeTitle, @NonNull LinearLayout ticketBG,
      @NonNull AppCompatTextView timeData, @NonNull AppCompatTextView tvDetailT,
      @NonNull AppCompatTextView tvMovieName, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsDummy, @NonNull AppCompatTextView tvTOtalAmountCUtT,
      @NonNull AppCompatTextView tvTOtalAmountT, @NonNull AppCompatTextView tvTOtalText) {
    this.rootView = rootView;
    this.CLLayout1 = CLLayout1;
    this.ICIcon = ICIcon;
    this.IVDownT = IVDownT;
    this.audiData = audiData;
    this.bookID = bookID;
    this.contentData = contentData;
    this.fbook = fbook;
    this.fbookID = fbookID;
    this.ivInfo = ivInfo;
    this.llClickExpandT = llClickExpandT;
    this.llTicket = llTicket;
    this.llTicketFoodT = llTicketFoodT;
    this.llTicketT = llTicketT;
    this.locationData = locationData;
    this.movieBanner = movieBanner;
    this.qrCodeImg = qrCodeImg;
    this.qrView = qrView;
    this.rlPrivilegePoint = rlPrivilegePoint;
    this.seatData = seatData;
    this.seatViewT = seatViewT;
    this.showTimeTitle = showTimeTitle;
    this.ticketBG = ticketBG;
    this.timeData = timeData;
    this.tvDetailT = tvDetailT;
    this.tvMovieName = tvMovieName;
    this.tvPoints = tvPoints;
    this.tvPointsDummy = tvPointsDummy;
    this.tvTOtalAmountCUtT = tvTOtalAmountCUtT;
    this.tvTOtalAmountT = tvTOtalAmountT;
    this.tvTOtalText = tvTOtalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent, so the ticket is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the ticket root instead of the parent; attaching is left
    // to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.movie_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieTicketBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // findViewById casts to the declared variable type, so a view under this id of a different
      // class throws ClassCastException here instead of being reported as missing.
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

      id = R.id.IV_down_t;
      AppCompatImageView IVDownT = rootView.findViewById(id);
      if (IVDownT == null) {
        break missingId;
      }

      id = R.id.audi_data;
      AppCompatTextView audiData = rootView.findViewById(id);
      if (audiData == null) {
        break missingId;
      }

      id = R.id.book_id;
      AppCompatTextView bookID = rootView.findViewById(id);
      if (bookID == null) {
        break missingId;
      }

      id = R.id.content_data;
      AppCompatTextView contentData = rootView.findViewById(id);
      if (contentData == null) {
        break missingId;
      }

      id = R.id.fbook;
      LinearLayout fbook = rootView.findViewById(id);
      if (fbook == null) {
        break missingId;
      }

      id = R.id.fbook_id;
      AppCompatTextView fbookID = rootView.findViewById(id);
      if (fbookID == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatTextView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.llClickExpand_t;
      LinearLayout llClickExpandT = rootView.findViewById(id);
      if (llClickExpandT == null) {
        break missingId;
      }

      // The id carries a trailing underscore that the field name drops; the neighbouring ids
      // llTicket_food_t and llTicket_t keep it before their suffixes.
      id = R.id.llTicket_;
      LinearLayout llTicket = rootView.findViewById(id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.llTicket_food_t;
      LinearLayout llTicketFoodT = rootView.findViewById(id);
      if (llTicketFoodT == null) {
        break missingId;
      }

      id = R.id.llTicket_t;
      LinearLayout llTicketT = rootView.findViewById(id);
      if (llTicketT == null) {
        break missingId;
      }

      id = R.id.location_data;
      AppCompatTextView locationData = rootView.findViewById(id);
      if (locationData == null) {
        break missingId;
      }

      id = R.id.movie_Banner;
      AppCompatImageView movieBanner = rootView.findViewById(id);
      if (movieBanner == null) {
        break missingId;
      }

      // With both qr_code_img and qrView absent, the break happens here and qrView is never
      // queried, so the message names qr_code_img.
      id = R.id.qr_code_img;
      AppCompatImageView qrCodeImg = rootView.findViewById(id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qrView;
      RelativeLayout qrView = rootView.findViewById(id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.rlPrivilegePoint;
      ConstraintLayout rlPrivilegePoint = rootView.findViewById(id);
      if (rlPrivilegePoint == null) {
        break missingId;
      }

      id = R.id.seat_data;
      AppCompatTextView seatData = rootView.findViewById(id);
      if (seatData == null) {
        break missingId;
      }

      id = R.id.seatView_t;
      LinearLayout seatViewT = rootView.findViewById(id);
      if (seatViewT == null) {
        break missingId;
      }

      id = R.id.showTimeTitle;
      AppCompatTextView showTimeTitle = rootView.findViewById(id);
      if (showTimeTitle == null) {
        break missingId;
      }

      id = R.id.ticketBG;
      LinearLayout ticketBG = rootView.findViewById(id);
      if (ticketBG == null) {
        break missingId;
      }

      id = R.id.time_data;
      AppCompatTextView timeData = rootView.findViewById(id);
      if (timeData == null) {
        break missingId;
      }

      id = R.id.tvDetail_t;
      AppCompatTextView tvDetailT = rootView.findViewById(id);
      if (tvDetailT == null) {
        break missingId;
      }

      id = R.id.tvMovieName;
      AppCompatTextView tvMovieName = rootView.findViewById(id);
      if (tvMovieName == null) {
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

      // The id is tvTOtalAmountCut_t while the field is tvTOtalAmountCUtT, with the u in a
      // different case.
      id = R.id.tvTOtalAmountCut_t;
      AppCompatTextView tvTOtalAmountCUtT = rootView.findViewById(id);
      if (tvTOtalAmountCUtT == null) {
        break missingId;
      }

      id = R.id.tvTOtalAmount_t;
      AppCompatTextView tvTOtalAmountT = rootView.findViewById(id);
      if (tvTOtalAmountT == null) {
        break missingId;
      }

      // Last lookup; falling through without a break means all thirty views were found.
      id = R.id.tvTOtalText;
      AppCompatTextView tvTOtalText = rootView.findViewById(id);
      if (tvTOtalText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout gets
      // through all thirty searches and then fails with ClassCastException.
      return new MovieTicketBinding((LinearLayout) rootView, CLLayout1, ICIcon, IVDownT, audiData,
          bookID, contentData, fbook, fbookID, ivInfo, llClickExpandT, llTicket, llTicketFoodT,
          llTicketT, locationData, movieBanner, qrCodeImg, qrView, rlPrivilegePoint, seatData,
          seatViewT, showTimeTitle, ticketBG, timeData, tvDetailT, tvMovieName, tvPoints,
          tvPointsDummy, tvTOtalAmountCUtT, tvTOtalAmountT, tvTOtalText);
    }
    // getResourceName yields package:type/entry, e.g. "com.privetix:id/qrView", which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException; getResourceName itself throws
    // Resources.NotFoundException if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

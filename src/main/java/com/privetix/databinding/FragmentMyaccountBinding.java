/*
 * Wraps the fragment_myaccount layout, whose root is a NestedScrollView, and exposes its account
 * header, login area, profile images, menu entries and version text as fields. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves twenty-one child ids one
 * after another and builds the binding only when all of them are found. A missing id ends the
 * lookups and raises an error that names that id.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.joooonho.SelectableRoundedImageView;
import com.privetix.R;

public final class FragmentMyaccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView TopView;

  @NonNull
  public final AppCompatTextView comingSoon;

  @NonNull
  public final AppCompatTextView contactUS;

  @NonNull
  public final AppCompatImageView forwardBtn;

  @NonNull
  public final AppCompatImageView forwardBtn1;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final RelativeLayout loginView;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final AppCompatTextView mobileNo;

  @NonNull
  public final AppCompatTextView notifications;

  @NonNull
  public final AppCompatTextView payments;

  @NonNull
  public final AppCompatTextView prefrances;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final LinearLayout registerWithEmailTextView;

  @NonNull
  public final AppCompatTextView termsofUse;

  @NonNull
  public final AppCompatTextView tncPrivacy;

  @NonNull
  public final AppCompatTextView tvNameText;

  @NonNull
  public final SelectableRoundedImageView userImg;

  @NonNull
  public final SelectableRoundedImageView userImg1;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout viewMain;

  /**
   * The parameters must stay in the same order as the arguments at the construction in bind. Most
   * neighbouring parameters share the type AppCompatTextView, so swapping two of them would still
   * compile but would bind the wrong views to the fields.
   */
  private FragmentMyaccountBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView TopView, @NonNull AppCompatTextView comingSoon,
      @NonNull AppCompatTextView contactUS, @NonNull AppCompatImageView forwardBtn,
      @NonNull AppCompatImageView forwardBtn1, @NonNull AppCompatTextView loginText,
      @NonNull RelativeLayout loginView, @NonNull AppCompatTextView logout,
      @NonNull AppCompatTextView mobileNo, @NonNull AppCompatTextView notifications,
      @NonNull AppCompatTextView payments, @NonNull AppCompatTextView prefrances,
      @NonNull AppCompatTextView privacy, @NonNull LinearLayout registerWithEmailTextView,
      @NonNull AppCompatTextView termsofUse, @NonNull AppCompatTextView tncPrivacy,
      @NonNull AppCompatTextView tvNameText, @NonNull SelectableRoundedImageView userImg,
      @NonNull SelectableRoundedImageView userImg1, @NonNull TextView version,
      @NonNull RelativeLayout viewMain) {
    this.rootView = rootView;
    this.TopView = TopView;
    this.comingSoon = comingSoon;
    this.contactUS = contactUS;
    this.forwardBtn = forwardBtn;
    this.forwardBtn1 = forwardBtn1;
    this.loginText = loginText;
    this.loginView = loginView;
    this.logout = logout;
    this.mobileNo = mobileNo;
    this.notifications = notifications;
    this.payments = payments;
    this.prefrances = prefrances;
    this.privacy = privacy;
    this.registerWithEmailTextView = registerWithEmailTextView;
    this.termsofUse = termsofUse;
    this.tncPrivacy = tncPrivacy;
    this.tvNameText = tvNameText;
    this.userImg = userImg;
    this.userImg1 = userImg1;
    this.version = version;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters; attaching is a
    // separate step below.
    View root = inflater.inflate(R.layout.fragment_myaccount, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyaccountBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out to the error below with its id.
    int id;
    // The checks follow this fixed order, so with several ids absent the error names only the
    // first in it; if both TopView and viewMain are missing, TopView is reported.
    missingId: {
      id = R.id.TopView;
      // The local name keeps the id's leading capital, so the field and the id have the same
      // spelling.
      CardView TopView = rootView.findViewById(id);
      if (TopView == null) {
        break missingId;
      }

      id = R.id.comingSoon;
      AppCompatTextView comingSoon = rootView.findViewById(id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.contactUS;
      AppCompatTextView contactUS = rootView.findViewById(id);
      if (contactUS == null) {
        break missingId;
      }

      id = R.id.forwardBtn;
      // forwardBtn and forwardBtn1 are separate ids, and each must be present; one does not stand
      // in for the other.
      AppCompatImageView forwardBtn = rootView.findViewById(id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.forwardBtn1;
      AppCompatImageView forwardBtn1 = rootView.findViewById(id);
      if (forwardBtn1 == null) {
        break missingId;
      }

      id = R.id.loginText;
      AppCompatTextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.loginView;
      RelativeLayout loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatTextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      AppCompatTextView mobileNo = rootView.findViewById(id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.notifications;
      AppCompatTextView notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.payments;
      AppCompatTextView payments = rootView.findViewById(id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.prefrances;
      AppCompatTextView prefrances = rootView.findViewById(id);
      if (prefrances == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.registerWithEmailTextView;
      // The layout behind this id must be a LinearLayout whatever the field is called; a different
      // view class throws ClassCastException on assignment rather than breaking out.
      LinearLayout registerWithEmailTextView = rootView.findViewById(id);
      if (registerWithEmailTextView == null) {
        break missingId;
      }

      id = R.id.termsofUse;
      AppCompatTextView termsofUse = rootView.findViewById(id);
      if (termsofUse == null) {
        break missingId;
      }

      id = R.id.tncPrivacy;
      AppCompatTextView tncPrivacy = rootView.findViewById(id);
      if (tncPrivacy == null) {
        break missingId;
      }

      id = R.id.tvNameText;
      AppCompatTextView tvNameText = rootView.findViewById(id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.userImg;
      // userImg and userImg1 are looked up separately and both must exist and be
      // SelectableRoundedImageView instances.
      SelectableRoundedImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.userImg1;
      SelectableRoundedImageView userImg1 = rootView.findViewById(id);
      if (userImg1 == null) {
        break missingId;
      }

      id = R.id.version;
      // Because the declared type is TextView, an AppCompatTextView in the layout also fits here,
      // since it extends TextView.
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewMain;
      RelativeLayout viewMain = rootView.findViewById(id);
      if (viewMain == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a NestedScrollView; any other type throws
      // ClassCastException here after all twenty-one lookups have succeeded.
      return new FragmentMyaccountBinding((NestedScrollView) rootView, TopView, comingSoon,
          contactUS, forwardBtn, forwardBtn1, loginText, loginView, logout, mobileNo, notifications,
          payments, prefrances, privacy, registerWithEmailTextView, termsofUse, tncPrivacy,
          tvNameText, userImg, userImg1, version, viewMain);
    }
    // id still holds the value of the lookup that failed, so the message carries that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

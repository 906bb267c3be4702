/*
 * Wraps the views of the activity_forgot_password layout in one object holding a typed, non-null
 * field for each of 22 required views, all of them plain views with no nested binding. inflate
 * builds the tree and passes its root to bind. bind looks up each ID under that root in the order
 * the fields are declared and, if all are found, passes them to the private constructor, which
 * only stores them. A single missing view makes bind throw instead, so an instance either has
 * every field set or is never created.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privetix.R;
import com.mukesh.OtpView;

/**
 * Stores view references only; nothing here reads text from the input views or sets visibility on
 * the layouts.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView alreadyHaveOTP;

  @NonNull
  public final ImageView btnBackF;

  @NonNull
  public final ImageView checkUncheckImageview;

  /**
   * Declared as a plain EditText, unlike the mobile and password inputs, which are
   * TextInputEditText; bind assigns whatever view has ID emailAddressEditText, so any EditText
   * subclass there is accepted.
   */
  @NonNull
  public final EditText emailAddressEditText;

  @NonNull
  public final AppCompatTextView emailValidationMessage;

  @NonNull
  public final RelativeLayout erroLayout;

  @NonNull
  public final AppCompatTextView forgotPasswordMessage;

  @NonNull
  public final TextInputLayout mobileBox;

  @NonNull
  public final TextInputEditText mobileEditText;

  @NonNull
  public final AppCompatTextView mobileValidationMessage1;

  @NonNull
  public final TextInputEditText newPasswordEditText;

  /**
   * Typed as OtpView from the com.mukesh library, so the view with ID otpEditText must be an
   * OtpView or a subclass.
   */
  @NonNull
  public final OtpView otpEditText;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final AppCompatTextView otpValidationMessage;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordView;

  @NonNull
  public final AppCompatTextView resendOTP;

  @NonNull
  public final AppCompatTextView sendOTP;

  @NonNull
  public final ImageView showPasswordBtn;

  @NonNull
  public final RelativeLayout topViewotp;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final RelativeLayout viewTop;

  /**
   * Private, so bind is the only way to create an instance; every argument reaching here has
   * already passed bind's null check.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView alreadyHaveOTP, @NonNull ImageView btnBackF,
      @NonNull ImageView checkUncheckImageview, @NonNull EditText emailAddressEditText,
      @NonNull AppCompatTextView emailValidationMessage, @NonNull RelativeLayout erroLayout,
      @NonNull AppCompatTextView forgotPasswordMessage, @NonNull TextInputLayout mobileBox,
      @NonNull TextInputEditText mobileEditText, @NonNull AppCompatTextView mobileValidationMessage1,
      @NonNull TextInputEditText newPasswordEditText, @NonNull OtpView otpEditText,
      @NonNull LinearLayout otpLayout, @NonNull AppCompatTextView otpValidationMessage,
      @NonNull RelativeLayout passwordLayout, @NonNull TextInputLayout passwordView,
      @NonNull AppCompatTextView resendOTP, @NonNull AppCompatTextView sendOTP,
      @NonNull ImageView showPasswordBtn, @NonNull RelativeLayout topViewotp,
      @NonNull TextView tvInfo, @NonNull RelativeLayout viewTop) {
    this.rootView = rootView;
    this.alreadyHaveOTP = alreadyHaveOTP;
    this.btnBackF = btnBackF;
    this.checkUncheckImageview = checkUncheckImageview;
    this.emailAddressEditText = emailAddressEditText;
    this.emailValidationMessage = emailValidationMessage;
    this.erroLayout = erroLayout;
    this.forgotPasswordMessage = forgotPasswordMessage;
    this.mobileBox = mobileBox;
    this.mobileEditText = mobileEditText;
    this.mobileValidationMessage1 = mobileValidationMessage1;
    this.newPasswordEditText = newPasswordEditText;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.otpValidationMessage = otpValidationMessage;
    this.passwordLayout = passwordLayout;
    this.passwordView = passwordView;
    this.resendOTP = resendOTP;
    this.sendOTP = sendOTP;
    this.showPasswordBtn = showPasswordBtn;
    this.topViewotp = topViewotp;
    this.tvInfo = tvInfo;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same root view that bind received, narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching; a non-null parent still supplies
    // layout parameters for the root, and attaching is done by hand so both paths end in bind.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap any view tree whose root is a RelativeLayout and which contains all 22 IDs, not only
   * one built by inflate.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup skips the return and reaches the throw after this block; id is set
    // before each lookup, so it always holds the ID that failed.
    missingId: {
      // Example: if the first five views exist but erroLayout does not, id holds erroLayout's ID
      // at the break, the exception names it, and the 16 lookups after it never run.
      id = R.id.alreadyHaveOTP;
      AppCompatTextView alreadyHaveOTP = rootView.findViewById(id);
      if (alreadyHaveOTP == null) {
        break missingId;
      }

      id = R.id.btnBackF;
      ImageView btnBackF = rootView.findViewById(id);
      if (btnBackF == null) {
        break missingId;
      }

      id = R.id.checkUncheckImageview;
      ImageView checkUncheckImageview = rootView.findViewById(id);
      if (checkUncheckImageview == null) {
        break missingId;
      }

      id = R.id.emailAddressEditText;
      EditText emailAddressEditText = rootView.findViewById(id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.emailValidationMessage;
      AppCompatTextView emailValidationMessage = rootView.findViewById(id);
      if (emailValidationMessage == null) {
        break missingId;
      }

      id = R.id.erroLayout;
      RelativeLayout erroLayout = rootView.findViewById(id);
      if (erroLayout == null) {
        break missingId;
      }

      id = R.id.forgotPasswordMessage;
      AppCompatTextView forgotPasswordMessage = rootView.findViewById(id);
      if (forgotPasswordMessage == null) {
        break missingId;
      }

      id = R.id.mobileBox;
      TextInputLayout mobileBox = rootView.findViewById(id);
      if (mobileBox == null) {
        break missingId;
      }

      id = R.id.mobileEditText;
      TextInputEditText mobileEditText = rootView.findViewById(id);
      if (mobileEditText == null) {
        break missingId;
      }

      id = R.id.mobileValidationMessage1;
      AppCompatTextView mobileValidationMessage1 = rootView.findViewById(id);
      if (mobileValidationMessage1 == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      TextInputEditText newPasswordEditText = rootView.findViewById(id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      // findViewById is generic, so the cast to OtpView happens at this assignment; a view of
      // another class under this ID throws ClassCastException here rather than yielding null.
      OtpView otpEditText = rootView.findViewById(id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otpValidationMessage;
      AppCompatTextView otpValidationMessage = rootView.findViewById(id);
      if (otpValidationMessage == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordView;
      TextInputLayout passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      AppCompatTextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
        break missingId;
      }

      id = R.id.sendOTP;
      AppCompatTextView sendOTP = rootView.findViewById(id);
      if (sendOTP == null) {
        break missingId;
      }

      id = R.id.showPasswordBtn;
      ImageView showPasswordBtn = rootView.findViewById(id);
      if (showPasswordBtn == null) {
        break missingId;
      }

      id = R.id.topViewotp;
      RelativeLayout topViewotp = rootView.findViewById(id);
      if (topViewotp == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.viewTop;
      RelativeLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; a different root class throws
      // ClassCastException here after every lookup has succeeded.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, alreadyHaveOTP, btnBackF,
          checkUncheckImageview, emailAddressEditText, emailValidationMessage, erroLayout,
          forgotPasswordMessage, mobileBox, mobileEditText, mobileValidationMessage1,
          newPasswordEditText, otpEditText, otpLayout, otpValidationMessage, passwordLayout,
          passwordView, resendOTP, sendOTP, showPasswordBtn, topViewotp, tvInfo, viewTop);
    }
    // Only reached through a break; getResourceName turns the failing ID into its
    // package:type/entry name for the message, and the NullPointerException is thrown rather than
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_login_withotp layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up thirty-one child views by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name; only when all are found does it build the object. Every
 * field is final, so the references stay tied to the one view tree that was bound.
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
import com.kevinschildhorn.otpview.OTPView;
import com.privetix.R;

/**
 * Instances come only from bind, since the constructor is private. There is no setter or reset, so
 * a new view tree needs a new binding.
 */
public final class ActivityLoginWithotpBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is the view passed to bind, cast to
   * RelativeLayout, so a layout whose root has another type fails with a ClassCastException in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatTextView btnRegister;

  @NonNull
  public final EditText emailIdEditText;

  @NonNull
  public final AppCompatTextView emailValidationMessage;

  @NonNull
  public final RelativeLayout erroLayout;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView loginWithotp;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout mobileBox;

  /**
   * Typed as OTPView. The lookup in bind checks only that a view with this id exists; if that view
   * has another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OTPView otpEditText;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final AppCompatTextView otpValidationMessage;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final AppCompatTextView passwordValidationMessage;

  @NonNull
  public final AppCompatTextView phoneValidationMessage;

  @NonNull
  public final TextInputEditText phonelIdEditText;

  @NonNull
  public final LinearLayout registerField;

  @NonNull
  public final AppCompatTextView resendOTP;

  @NonNull
  public final AppCompatTextView resendTxt;

  @NonNull
  public final AppCompatTextView sendOtp;

  /**
   * Its id in the layout is show_password_btn and the field name is the camel-case form, so a text
   * search for the id will not find this field.
   */
  @NonNull
  public final ImageView showPasswordBtn;

  @NonNull
  public final AppCompatTextView signInBtn;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextInputEditText txtUserEmail;

  @NonNull
  public final TextInputEditText txtUserName;

  @NonNull
  public final TextInputLayout userEmail;

  @NonNull
  public final TextInputLayout userName;

  @NonNull
  public final TextView vText;

  @NonNull
  public final LinearLayout verifyText;

  /**
   * Stores each reference as given. bind has already checked every one for null, which is what
   * backs the NonNull annotations on the fields.
   */
  private ActivityLoginWithotpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatTextView btnRegister, @NonNull EditText emailIdEditText,
      @NonNull AppCompatTextView emailValidationMessage, @NonNull RelativeLayout erroLayout,
      @NonNull TextView forgotPassword, @NonNull TextView loginWithotp, @NonNull ImageView logo,
      @NonNull TextInputLayout mobileBox, @NonNull OTPView otpEditText,
      @NonNull LinearLayout otpLayout, @NonNull AppCompatTextView otpValidationMessage,
      @NonNull EditText passwordEditText, @NonNull RelativeLayout passwordLayout,
      @NonNull AppCompatTextView passwordValidationMessage,
      @NonNull AppCompatTextView phoneValidationMessage,
      @NonNull TextInputEditText phonelIdEditText, @NonNull LinearLayout registerField,
      @NonNull AppCompatTextView resendOTP, @NonNull AppCompatTextView resendTxt,
      @NonNull AppCompatTextView sendOtp, @NonNull ImageView showPasswordBtn,
      @NonNull AppCompatTextView signInBtn, @NonNull TextView tvInfo, @NonNull TextView tvTxt,
      @NonNull TextInputEditText txtUserEmail, @NonNull TextInputEditText txtUserName,
      @NonNull TextInputLayout userEmail, @NonNull TextInputLayout userName, @NonNull TextView vText,
      @NonNull LinearLayout verifyText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRegister = btnRegister;
    this.emailIdEditText = emailIdEditText;
    this.emailValidationMessage = emailValidationMessage;
    this.erroLayout = erroLayout;
    this.forgotPassword = forgotPassword;
    this.loginWithotp = loginWithotp;
    this.logo = logo;
    this.mobileBox = mobileBox;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.otpValidationMessage = otpValidationMessage;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.passwordValidationMessage = passwordValidationMessage;
    this.phoneValidationMessage = phoneValidationMessage;
    this.phonelIdEditText = phonelIdEditText;
    this.registerField = registerField;
    this.resendOTP = resendOTP;
    this.resendTxt = resendTxt;
    this.sendOtp = sendOtp;
    this.showPasswordBtn = showPasswordBtn;
    this.signInBtn = signInBtn;
    this.tvInfo = tvInfo;
    this.tvTxt = tvTxt;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
    this.userEmail = userEmail;
    this.userName = userName;
    this.vText = vText;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind; attaching it to a window or parent is left to
    // the caller, for example through setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithotpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container. Use this
    // overload when the caller will attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithotpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is the view bind needs. parent is still passed so the root's layout parameters are
    // computed for it.
    View root = inflater.inflate(R.layout.activity_login_withotp, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithotpBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id of the view that was
    // missing.
    int id;
    // A labeled block used as a single exit for failures. Any break skips the constructor call and
    // lands on the error path, so the first absent view in this order is the one reported, even if
    // later ones are also missing.
    missingId: {
      // findViewById searches rootView and its descendants. Assigning the result to a concrete
      // view type throws ClassCastException if the view with this id has another class.
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatTextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.emailIdEditText;
      EditText emailIdEditText = rootView.findViewById(id);
      if (emailIdEditText == null) {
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

      id = R.id.forgotPassword;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loginWithotp;
      TextView loginWithotp = rootView.findViewById(id);
      if (loginWithotp == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mobileBox;
      TextInputLayout mobileBox = rootView.findViewById(id);
      if (mobileBox == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      OTPView otpEditText = rootView.findViewById(id);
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

      id = R.id.passwordEditText;
      EditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordValidationMessage;
      AppCompatTextView passwordValidationMessage = rootView.findViewById(id);
      if (passwordValidationMessage == null) {
        break missingId;
      }

      id = R.id.phoneValidationMessage;
      AppCompatTextView phoneValidationMessage = rootView.findViewById(id);
      if (phoneValidationMessage == null) {
        break missingId;
      }

      id = R.id.phonelIdEditText;
      TextInputEditText phonelIdEditText = rootView.findViewById(id);
      if (phonelIdEditText == null) {
        break missingId;
      }

      id = R.id.registerField;
      LinearLayout registerField = rootView.findViewById(id);
      if (registerField == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      AppCompatTextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
        break missingId;
      }

      id = R.id.resendTxt;
      AppCompatTextView resendTxt = rootView.findViewById(id);
      if (resendTxt == null) {
        break missingId;
      }

      id = R.id.sendOtp;
      AppCompatTextView sendOtp = rootView.findViewById(id);
      if (sendOtp == null) {
        break missingId;
      }

      // Looked up by the snake-case id show_password_btn, while every other lookup here uses the
      // same spelling as its field.
      id = R.id.show_password_btn;
      ImageView showPasswordBtn = rootView.findViewById(id);
      if (showPasswordBtn == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      AppCompatTextView signInBtn = rootView.findViewById(id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      TextView tvTxt = rootView.findViewById(id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextInputEditText txtUserEmail = rootView.findViewById(id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextInputEditText txtUserName = rootView.findViewById(id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextInputLayout userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputLayout userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vText;
      TextView vText = rootView.findViewById(id);
      if (vText == null) {
        break missingId;
      }

      id = R.id.verifyText;
      LinearLayout verifyText = rootView.findViewById(id);
      if (verifyText == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null.
      return new ActivityLoginWithotpBinding((RelativeLayout) rootView, btnBack, btnRegister,
          emailIdEditText, emailValidationMessage, erroLayout, forgotPassword, loginWithotp, logo,
          mobileBox, otpEditText, otpLayout, otpValidationMessage, passwordEditText, passwordLayout,
          passwordValidationMessage, phoneValidationMessage, phonelIdEditText, registerField,
          resendOTP, resendTxt, sendOtp, showPasswordBtn, signInBtn, tvInfo, tvTxt, txtUserEmail,
          txtUserName, userEmail, userName, vText, verifyText);
    }
    // Turns the numeric id into its full resource name, so a missing btnBack gives a name ending
    // in id/btnBack rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that handles a missing-view failure must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

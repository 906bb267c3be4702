/*
 * Binds the activity_register layout, whose RelativeLayout root contains TextInputEditText fields
 * with their TextInputLayout boxes, AppCompatTextView message and action views, two RadioButtons,
 * a plain EditText and a NestedScrollView. bind looks up thirty children by id in alphabetical
 * field order and fails on the first one that is missing. When all thirty are present, it builds
 * the holder through the private constructor. Callers usually go through inflate, which inflates
 * the layout and delegates to bind, and then read the public fields, which are final and fixed
 * from construction onward.
 */
package com.privetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privetix.R;

/**
 * A view binding for the file {@code res/layout/activity_register.xml}
 */
@SuppressWarnings("all")
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the tree, private and returned by getRoot; unlike every other field, it is never
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnStart1;

  @NonNull
  public final TextInputEditText emailAddressEditText;

  @NonNull
  public final TextInputLayout emailBox;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView emailValidationMessage;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextInputLayout mobileBox;

  @NonNull
  public final TextInputEditText mobileEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mobileValidationMessage;

  @NonNull
  public final LinearLayout mszLayout;

  @NonNull
  public final TextInputLayout nameBox;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameValidationMessage;

  /**
   * A RadioButton, distinct from otpEditText, which is the text field with a similar name.
   */
  @NonNull
  public final RadioButton otp;

  /**
   * Typed as a plain EditText, unlike the other text inputs in this layout, which are
   * TextInputEditText.
   */
  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final LinearLayout otpReqView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView otpValidationMessage;

  @NonNull
  public final RelativeLayout otpView;

  /**
   * A RadioButton, distinct from passwordEditText, which is the text field with a similar name.
   */
  @NonNull
  public final RadioButton password;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView passwordValidationMessage;

  @NonNull
  public final TextInputLayout passwordView;

  /**
   * Typed as AppCompatTextView rather than a button class, so any click listener is attached to a
   * text view.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView registerBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView resendOTP;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView showPasswordBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView text;

  /**
   * Declared as a plain TextView, while the other label and message views here use
   * AppCompatTextView.
   */
  @NonNull
  public final TextView tvInfo;

  /**
   * Takes thirty-one parameters in the same order as the fields. bind passes them by position, so
   * adding a view means changing this signature and that single call together.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnStart1, @NonNull TextInputEditText emailAddressEditText,
      @NonNull TextInputLayout emailBox,
      @NonNull androidx.appcompat.widget.AppCompatTextView emailValidationMessage,
      @NonNull RelativeLayout errorLayout, @NonNull TextInputLayout mobileBox,
      @NonNull TextInputEditText mobileEditText,
      @NonNull androidx.appcompat.widget.AppCompatTextView mobileValidationMessage,
      @NonNull LinearLayout mszLayout, @NonNull TextInputLayout nameBox,
      @NonNull TextInputEditText nameEditText,
      @NonNull androidx.appcompat.widget.AppCompatTextView nameValidationMessage,
      @NonNull RadioButton otp, @NonNull EditText otpEditText, @NonNull LinearLayout otpLayout,
      @NonNull LinearLayout otpReqView,
      @NonNull androidx.appcompat.widget.AppCompatTextView otpValidationMessage,
      @NonNull RelativeLayout otpView, @NonNull RadioButton password,
      @NonNull TextInputEditText passwordEditText, @NonNull LinearLayout passwordLayout,
      @NonNull androidx.appcompat.widget.AppCompatTextView passwordValidationMessage,
      @NonNull TextInputLayout passwordView,
      @NonNull androidx.appcompat.widget.AppCompatTextView registerBtn,
      @NonNull androidx.appcompat.widget.AppCompatTextView resendOTP,
      @NonNull NestedScrollView scroll, @NonNull ImageView showPasswordBtn,
      @NonNull androidx.appcompat.widget.AppCompatTextView text, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart1 = btnStart1;
    this.emailAddressEditText = emailAddressEditText;
    this.emailBox = emailBox;
    this.emailValidationMessage = emailValidationMessage;
    this.errorLayout = errorLayout;
    this.mobileBox = mobileBox;
    this.mobileEditText = mobileEditText;
    this.mobileValidationMessage = mobileValidationMessage;
    this.mszLayout = mszLayout;
    this.nameBox = nameBox;
    this.nameEditText = nameEditText;
    this.nameValidationMessage = nameValidationMessage;
    this.otp = otp;
    this.otpEditText = otpEditText;
    this.otpLayout = otpLayout;
    this.otpReqView = otpReqView;
    this.otpValidationMessage = otpValidationMessage;
    this.otpView = otpView;
    this.password = password;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.passwordValidationMessage = passwordValidationMessage;
    this.passwordView = passwordView;
    this.registerBtn = registerBtn;
    this.resendOTP = resendOTP;
    this.scroll = scroll;
    this.showPasswordBtn = showPasswordBtn;
    this.text = text;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the returned root has no layout parameters
    // from a container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while attach is set to false so that the
    // inflater returns the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block. Since id is set before each lookup, it still names
    // the failing view when the code after the block builds the message.
    missingId: {
      // The resource id uses an underscore while the field is btnBack, and failure messages show
      // the resource name, not the field name.
      id = R.id.btn_back;
      // If a view exists under an id but is not of the declared type, this assignment throws
      // ClassCastException instead of reaching the missing-view error.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStart1;
      RelativeLayout btnStart1 = rootView.findViewById(id);
      if (btnStart1 == null) {
        break missingId;
      }

      id = R.id.emailAddressEditText;
      TextInputEditText emailAddressEditText = rootView.findViewById(id);
      if (emailAddressEditText == null) {
        break missingId;
      }

      id = R.id.emailBox;
      TextInputLayout emailBox = rootView.findViewById(id);
      if (emailBox == null) {
        break missingId;
      }

      id = R.id.emailValidationMessage;
      androidx.appcompat.widget.AppCompatTextView emailValidationMessage = rootView.findViewById(id);
      if (emailValidationMessage == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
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

      id = R.id.mobileValidationMessage;
      androidx.appcompat.widget.AppCompatTextView mobileValidationMessage = rootView.findViewById(id);
      if (mobileValidationMessage == null) {
        break missingId;
      }

      id = R.id.mszLayout;
      LinearLayout mszLayout = rootView.findViewById(id);
      if (mszLayout == null) {
        break missingId;
      }

      id = R.id.nameBox;
      TextInputLayout nameBox = rootView.findViewById(id);
      if (nameBox == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = rootView.findViewById(id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameValidationMessage;
      androidx.appcompat.widget.AppCompatTextView nameValidationMessage = rootView.findViewById(id);
      if (nameValidationMessage == null) {
        break missingId;
      }

      // The ids otp and password refer to the RadioButtons; the text inputs with similar names are
      // looked up separately under otpEditText and passwordEditText.
      id = R.id.otp;
      RadioButton otp = rootView.findViewById(id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      // The assignment accepts any EditText, including subclasses such as TextInputEditText, so
      // this check is looser than the TextInputEditText lookups around it.
      EditText otpEditText = rootView.findViewById(id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      // Like btn_back, this resource id uses underscores, so a failure here reports otp_req_view
      // rather than otpReqView.
      id = R.id.otp_req_view;
      LinearLayout otpReqView = rootView.findViewById(id);
      if (otpReqView == null) {
        break missingId;
      }

      id = R.id.otpValidationMessage;
      androidx.appcompat.widget.AppCompatTextView otpValidationMessage = rootView.findViewById(id);
      if (otpValidationMessage == null) {
        break missingId;
      }

      id = R.id.otpView;
      RelativeLayout otpView = rootView.findViewById(id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.password;
      RadioButton password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordValidationMessage;
      androidx.appcompat.widget.AppCompatTextView passwordValidationMessage = rootView.findViewById(id);
      if (passwordValidationMessage == null) {
        break missingId;
      }

      id = R.id.passwordView;
      TextInputLayout passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      androidx.appcompat.widget.AppCompatTextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      androidx.appcompat.widget.AppCompatTextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
        break missingId;
      }

      // The NestedScrollView is a child looked up by id, and getRoot still returns the
      // RelativeLayout, not this scroll container.
      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.showPasswordBtn;
      ImageView showPasswordBtn = rootView.findViewById(id);
      if (showPasswordBtn == null) {
        break missingId;
      }

      id = R.id.text;
      androidx.appcompat.widget.AppCompatTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all thirty lookups succeed, so a root of the
      // wrong type shows up as ClassCastException here and not as a missing-view error.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnBack, btnStart1,
          emailAddressEditText, emailBox, emailValidationMessage, errorLayout, mobileBox,
          mobileEditText, mobileValidationMessage, mszLayout, nameBox, nameEditText,
          nameValidationMessage, otp, otpEditText, otpLayout, otpReqView, otpValidationMessage,
          otpView, password, passwordEditText, passwordLayout, passwordValidationMessage,
          passwordView, registerBtn, resendOTP, scroll, showPasswordBtn, text, tvInfo);
    }
    // Example: if only tvInfo is absent, twenty-nine lookups pass, id is left at R.id.tvInfo, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException and no partly bound object is returned, so
    // a caller that wants to recover must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
